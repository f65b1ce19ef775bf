package com.zentelin.launcherios.ui.premium

import com.airbnb.lottie.parser.moshi.d_2
import com.zentelin.launcherios.injection.MyApp

/**
 * Get product
 */
suspend fun getProduct(viewModel: PremiumViewModel) {
    // Without a billing client, uiState is left unchanged.
    val billingClient = MyApp.billingClient ?: return
    val ids = listOf("subs_premium")
    // Sorted before storing, so selectedItem indexes this sorted order.
    val products = billingClient
        .querySubscriptions(ids)
        .sortedWith(d_2(4))
    val data = viewModel.mutableUiState.value.copy(products = products)
    viewModel.mutableUiState.value = data
}
