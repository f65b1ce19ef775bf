/*
 * Starts the purchase flow for the selected product. An offer is attached only when the user is
 * eligible for a trial.
 */
package com.zentelin.launcherios.ui.premium

import android.app.Activity
import com.zentelin.launcherios.injection.MyApp
import dev.norletor.haki.billing.SubscriptionProduct

/**
 * Purchase product
 * @param activity the activity
 */
suspend fun purchase(
    viewModel: PremiumViewModel,
    activity: Activity,
) {
    val selectedProduct = viewModel.mutableUiState.value.run {
        // This throws if selectedItem is out of range, for example while products is still empty.
        products[selectedItem]
    }
    val offer = viewModel.mutableUiState.value.run {
        if (hasTrial) {
            // The result is null when the product is not a SubscriptionProduct or has null offers.
            // first() throws if the offers list is empty.
            val firstOffer = (selectedProduct as? SubscriptionProduct)?.offers?.first()
            firstOffer
        } else null
    }
    MyApp.billingClient?.purchase(
        activity,
        selectedProduct,
        offer,
    )
}
