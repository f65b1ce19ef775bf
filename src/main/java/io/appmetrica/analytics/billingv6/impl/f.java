/*
 * g posts this once no billing request is pending. It shuts the client down step by step, logs
 * failures rather than throwing, and always records the final connection state.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.google.android.gms.internal.play_billing.zzb;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.concurrent.ExecutorService;

import app.task.BillingClientImpl;
import app.task.ServiceConnectionHolder;

public final class f extends SafeRunnable {

    public final g a_4;

    public f(final g connectionHolder) {
        this.a_4 = connectionHolder;
    }

    // Ends the billing client connection and releases its service binding and executor.
    @Override
    public final void runSafety() {
        // The tracker's client must be a BillingClientImpl, and this cast runs before the try
        // block below.
        BillingClientImpl billingClient = (BillingClientImpl) a_4.a;
        billingClient.logger.log(kotlin.reflect.full.a.z(12));
        try {
            if (billingClient.broadcastManager != null) {
                billingClient.broadcastManager.destroy();
            }
            if (billingClient.serviceConnection != null) {
                ServiceConnectionHolder connection = billingClient.serviceConnection;
                Object lock = connection.lock;
                // Both fields change under the connection's lock, so code synchronizing on that
                // lock sees the listener cleared and the disconnected flag set together.
                synchronized (lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding needs both a connection and a service. With no service, the connection
            // reference is left in place.
            if (billingClient.serviceConnection != null && billingClient.service != null) {
                zzb.zzj("BillingClient", "Unbinding from service.");
                billingClient.context.unbindService(billingClient.serviceConnection);
                billingClient.serviceConnection = null;
            }
            // The service reference is dropped even when no unbind happened.
            billingClient.service = null;
            ExecutorService executorService = billingClient.executorService;
            if (executorService != null) {
                // shutdownNow interrupts running tasks and discards queued ones. The field is
                // cleared so that a repeated teardown skips this step.
                executorService.shutdownNow();
                billingClient.executorService = null;
            }
        } catch (Exception e) {
            // Any failure skips the remaining steps and is only logged.
            zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // Set in finally, so the state becomes 3 even when teardown threw.
            billingClient.connectionState = 3;
        }
    }
}
