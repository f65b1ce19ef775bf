/*
 * Tracks the billing requests still in flight on one client, in a set shared by every task of the
 * query chain. Tasks add their follow-up work before removing themselves through a.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor$onSessionResumed$1$runSafety$1;

import java.util.LinkedHashSet;

import app.task.BillingDispatcher;

public final class g {

    public final BillingDispatcher a;
    public final UtilsProvider b;
    public final LinkedHashSet c;

    public g(final BillingDispatcher billingClient,
             final BillingLibraryMonitor$onSessionResumed$1$runSafety$1 utilsProvider) {
        this.a = billingClient;
        this.b = utilsProvider;
        this.c = new LinkedHashSet();
    }

    // Ends the connection once the last pending request has completed.
    public final void a(Object request) {
        // Removing an absent request still runs the size check, so a call on an already empty set
        // posts another teardown.
        c.remove(request);
        if (c.size() == 0) {
            b.getUiExecutor().execute(new f(this));
        }

    }
}
