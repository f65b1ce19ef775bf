/*
 * Runs on the worker executor once billing setup finishes. When setup succeeded, it starts one
 * purchase history query per product type. Each query task is added to the shared tracker before
 * its start is posted to the UI executor as a c_2.
 */
package io.appmetrica.analytics.billingv6.impl;

import app.task.BillingResult;
import app.util.ClassLoaders;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.List;

public final class a extends SafeRunnable {

    public final d_2 a_4;
    public final BillingResult b;

    public a(final d_2 listener,
             final BillingResult billingResult) {
        this.a_4 = listener;
        this.b = billingResult;
    }

    @Override
    public final void runSafety() {
        final d_2 billingSetupListener = a_4;
        BillingResult billingResult = this.b;
        // This is only a null check on the listener.
        billingSetupListener.getClass();
        // Response code 0 is the only case that starts queries; any other code queues nothing.
        if (billingResult.responseCode == 0) {
            for (String productType : (List<String>) ClassLoaders.listOf(new String[]{"inapp", "subs"})) {
                final p_2 pendingPurchaseQueryTask = new p_2(
                    billingSetupListener.a,
                    billingSetupListener.b,
                    billingSetupListener.c,
                    productType,
                    billingSetupListener.d
                );
                // Registering first keeps the tracker's pending set non-empty while this query is
                // outstanding, so another task finishing cannot trigger teardown in between.
                billingSetupListener.d.c.add(pendingPurchaseQueryTask);
                billingSetupListener.c.getUiExecutor()
                    .execute(new c_2(billingSetupListener, productType, pendingPurchaseQueryTask));
            }
        }
    }
}
