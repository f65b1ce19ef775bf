/*
 * Handles a product details response on the worker executor. On success with products, it
 * registers an r_2 holding the purchase history records and details, then posts j_2 to the UI
 * executor to start it. In every case it then removes its k_2 listener from the tracker.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.List;

import app.functions.Action;
import app.task.BillingResult;

public final class h_2 extends SafeRunnable {

    public final k_2 a;
    public final BillingResult b;
    public final List c;

    public h_2(final k_2 listener,
               final BillingResult billingResult,
               final List products) {
        this.a = listener;
        this.b = billingResult;
        this.c = products;
    }

    @Override
    public final void runSafety() {
        final k_2 productDetailsListener = a;
        BillingResult billingResult = this.b;
        List products = this.c;
        productDetailsListener.getClass();
        // A non-zero code or an empty list skips the follow-up, but the listener is still removed
        // below.
        if (billingResult.responseCode == 0 && !products.isEmpty()) {
            UtilsProvider utilsProvider = productDetailsListener.c;
            Action purchaseCallback = productDetailsListener.d;
            List purchaseHistoryRecords = productDetailsListener.e;
            g tracker = productDetailsListener.f;
            final r_2 pendingPurchasesUpdatedTask = new r_2(
                utilsProvider,
                purchaseCallback,
                purchaseHistoryRecords,
                products,
                tracker
            );
            // Adding before the removal at the end keeps the tracker's set non-empty, so the
            // connection is not ended between the two tasks.
            tracker.c.add(pendingPurchasesUpdatedTask);
            productDetailsListener.c.getUiExecutor()
                .execute(new j_2(productDetailsListener, pendingPurchasesUpdatedTask));
        }
        k_2 listener = a;
        listener.f.a(listener);
    }
}
