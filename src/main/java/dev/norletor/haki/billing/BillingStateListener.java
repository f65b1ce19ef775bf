/*
 * Bridges the billing client's connection callbacks to a suspended coroutine. When setup finishes
 * with an a_4 of 0, it logs under the manager's logTag and resumes with the manager's
 * billingClient.
 */
package dev.norletor.haki.billing;

import com.android.billingclient.api.BillingClientStateListener;
import app.task.BillingResult;

import timber.log.Timber;

public final class BillingStateListener implements BillingClientStateListener {
    public final kotlin.coroutines.Continuation continuation;
    public final HakiBillingManager connectionState;

    public BillingStateListener(HakiBillingManager hakiBillingManager, kotlinx.coroutines.h_2 continuation) {
        this.connectionState = hakiBillingManager;
        this.continuation = continuation;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // With any other a_4, this method neither logs nor resumes the continuation.
        if (billingResult.a_4 == 0) {
            Timber.Forest forest = Timber.Forest;
            HakiBillingManager hakiBillingManager = this.connectionState;
            forest.tag(hakiBillingManager.logTag).i(" connected ");
            this.continuation.resumeWith(hakiBillingManager.billingClient);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; the continuation and the client are left as they are.
        Timber.Forest.i(androidx.activity.a.r(new StringBuilder(), this.connectionState.logTag, " disconnected "));
    }
}
