package com.zentelin.launcherios.ui

import com.android.billingclient.api.Purchase
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppPreferences
import dev.norletor.haki.Haki
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun checkIsPremium() {
    // With no billing client or a null result (a failed query, the store unreachable: BillingException),
    // the stored premium flag and ad state stay unchanged.
    MyApp.billingClient?.let { runCatching { it.queryAllPurchases() }.getOrNull() }?.let { p ->
        System.out.println("purchases: $p")
        p.isNotEmpty().also {
            // Premium needs at least one PURCHASED purchase; ads are enabled exactly when it is
            // false.
            val b = it && p.map { it.purchaseState }
                .contains(Purchase.PurchaseState.PURCHASED)
            AppPreferences.instance.isPremium = b
            (Haki.getAdManager().enableFlow as MutableStateFlow<Boolean>).value = !b
        }
    }
}
