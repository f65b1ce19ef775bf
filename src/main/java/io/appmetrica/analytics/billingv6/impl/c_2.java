/*
 * Starts one purchase history query on the UI executor for a product type, with the given p_2 task
 * receiving the result. If the billing client reports that it is not enabled, b is posted to the
 * worker executor with the same listener and task instead of querying.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import app.task.BillingClientImpl;
import app.task.BillingDispatcher;

public final class c_2 extends SafeRunnable {

    public final d_2 a;
    public final String b;
    public final p_2 c;

    public c_2(final d_2 billingSetupListener,
               final String productType,
               final p_2 callback) {
        this.a = billingSetupListener;
        this.b = productType;
        this.c = callback;
    }

    @Override
    public final void runSafety() {
        if (a.b.isEnabled()) {
            BillingDispatcher billingClient = a.b;
            String productType = b;
            // A null product type is rejected with IllegalArgumentException before the client is
            // called.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            p_2 callback = this.c;
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            billingClientImpl.getClass();
            billingClientImpl.queryPurchaseHistoryAsync(productType, callback);
        } else {
            a.c.getWorkerExecutor()
                .execute(new b(a, this.c));
        }
    }
}
