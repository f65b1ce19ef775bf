/*
 * Billing connection listener that holds the config, billing client, utilities and request tracker
 * shared by the purchase query chain. When setup finishes, it only hands the result to the worker
 * executor as an a task, which reads these fields. A disconnect is ignored.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig;
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor$onSessionResumed$1$runSafety$1;

import app.task.BillingDispatcher;
import app.task.BillingResult;
import app.task.BillingStateListener;

public final class d_2 implements BillingStateListener {

    public final BillingConfig a;
    public final BillingDispatcher b;
    public final UtilsProvider c;
    public final g d;

    public d_2(BillingConfig config,
               BillingDispatcher billingClient,
               BillingLibraryMonitor$onSessionResumed$1$runSafety$1 utilsProvider,
               g tracker) {
        this.a = config;
        this.b = billingClient;
        this.c = utilsProvider;
        this.d = tracker;
    }

    @Override
    public final void onBillingServiceDisconnected() {

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        c.getWorkerExecutor().execute(new a(this, billingResult));
    }
}
