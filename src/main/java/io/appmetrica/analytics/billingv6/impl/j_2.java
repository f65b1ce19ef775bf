/*
 * On the UI executor, asks the billing client to handle the listener's product type, with r_2 as
 * the callback. If the client is not enabled, it posts i_2 to the worker executor instead.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import app.task.BillingDispatcher;
import app.task.BillingParamsBuilder;

public final class j_2 extends SafeRunnable {

    public final k_2 a;
    public final r_2 b;

    public j_2(final k_2 listener,
               final r_2 callback) {
        this.a = listener;
        this.b = callback;
    }

    @Override
    public final void runSafety() {
        if (a.b.isEnabled()) {
            k_2 listener = a;
            BillingDispatcher billingClient = listener.b;
            BillingParamsBuilder builder = new BillingParamsBuilder(4);
            // The product type comes from the k_2 listener. A null value throws before the client
            // is called.
            if ((builder.productType = listener.a) == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            billingClient.handleProduct(new BillingParamsBuilder(builder, 0), b);
        } else {
            a.c.getWorkerExecutor()
                .execute(new i_2(a, b));
        }
    }
}
