package com.zentelin.launcherios.launcher

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppPreferences
import dev.norletor.haki.Haki
import kotlinx.coroutines.launch

internal fun LauncherViewModel.checkIsPremium() {
    // Check has purchase
    viewModelScope.launch {
        // Does nothing when no billing client exists.
        MyApp.billingClient?.run {
            // A failed query (the store unreachable: BillingException) counts as null, so the stored
            // premium flag and ad state stay unchanged.
            val listPurchase = runCatching { queryAllPurchases() }.getOrNull()
            if (listPurchase == null) {
                return@launch
            }
            // Premium only if some purchase is in the PURCHASED state. Pending purchases do not
            // count.
            val isPremium = listPurchase.isNotEmpty() && listPurchase.map { it.purchaseState }.contains(
                Purchase.PurchaseState.PURCHASED
            )
            AppPreferences.instance.isPremium = isPremium
            // Ads are enabled exactly when the user is not premium.
            Haki.getAdManager().enableFlow.value = !isPremium
        }
    }
}
