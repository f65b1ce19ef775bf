package com.zentelin.launcherios.launcher

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppPreferences
import dev.norletor.haki.Haki
import dev.norletor.haki.billing.BillingException
import kotlinx.coroutines.launch

internal fun LauncherViewModel.checkIsPremium() {
    // Check has purchase
    viewModelScope.launch {
        // Does nothing when no billing client exists.
        MyApp.billingClient?.run {
            val listPurchase = try { queryAllPurchases() } catch (e: BillingException) { null }
            // If the query fails (no store on the device), the stored premium flag and ad state
            // stay unchanged.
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
