/*
 * Decides whether the user may still get a trial: only someone with no subscription purchase
 * history qualifies. The result is written into the premium view model's UI state.
 */
package com.zentelin.launcherios.ui.premium

import com.android.billingclient.api.PurchaseHistoryResult
import com.zentelin.launcherios.injection.MyApp
import kotlinx.coroutines.CompletableDeferred

/**
 * Check if user has trial
 */
suspend fun checkHasTrial(viewModel: PremiumViewModel) {
    // Without a billing client, the UI state stays unchanged.
    val billingClient = MyApp.billingClient ?: return
    val client = billingClient.connect()
    val queryResult = if (client == null) {
        null
    } else {
        // Wait for the asynchronous purchase history query
        val deferred = CompletableDeferred<PurchaseHistoryResult>()
        // The callback completes the deferred, so the suspending await below resumes when the
        // query finishes.
        client.queryPurchaseHistoryAsync("subs") { billingResult, records ->
            deferred.complete(PurchaseHistoryResult(billingResult, records))
        }
        deferred.await()
    }

    // This is true only for a non-null, empty history list. A null client or a null list gives
    // false.
    val hasTrial = queryResult?.purchaseHistoryRecordList?.isEmpty() == true

    viewModel.mutableUiState.value = PelnoZoState.copy(viewModel.mutableUiState.value, emptyList(), 0, hasTrial, 3)
}
