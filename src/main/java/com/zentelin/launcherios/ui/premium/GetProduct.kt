package com.zentelin.launcherios.ui.premium

import com.zentelin.launcherios.injection.MyApp

/**
 * Get product
 */
suspend fun getProduct(viewModel: PremiumViewModel) {
    // Without a billing client, uiState is left unchanged.
    val billingClient = MyApp.billingClient ?: return
    val ids = listOf("subs_premium")
    // Sorted by price before storing, so selectedItem indexes this sorted order (monthly first).
    val products = billingClient
        .querySubscriptions(ids)
        .sortedWith(compareBy { it.price.price })
    val data = PelnoZoState.copy(viewModel.mutableUiState.value, products, 0, false, 6)
    viewModel.mutableUiState.value = data
}
