/*
 * Reads payload and target according to type: run performs the task of that type, and toString
 * differs from the default only for type 8. No constructor sets the fields, so whoever creates an
 * instance must fill all three before either method is called. Each branch casts the fields, so a
 * pair that does not fit its type throws ClassCastException. Types 1, 3, 4 and 5 follow one
 * pattern: they pass the shared service-unavailable result to an object taken from the client,
 * then answer the caller's listener with that same result.
 */
package app.task;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import android.os.StrictMode;

/**
 * TaskDispatcher's library kinds, moved out of it lines unchanged: 0-5 are BillingClientImpl's
 * runnables (service-unavailable answers), 6 and 7 Glide's executor threads, 8 Guava's future
 * callback (and its toString). No app code creates these kinds; this file stays out of the build
 * (README).
 */
final class TaskDispatcherLibraryKinds {
    /**
     * type selects the branch in run and toString; for example, type 2 reads payload as a Future
     * and target as an optional Runnable.
     */
    int type;
    Object payload;
    Object target;

    /**
     * Every type except 8 falls back to Object.toString.
     */
    public final String toString() {
        switch (type) {
            case 8:
                // Appends the callback as a value holder to the string helper.
                com.google.common.base.h_2 helper = com.google.common.base.k_2.z(this);
                com.google.common.util.concurrent.u_2 callback = (com.google.common.util.concurrent.u_2) target;
                com.google.common.reflect.n_2 holder = new com.google.common.reflect.n_2((Object) null);
                helper.c.f = holder;
                helper.c = holder;
                holder.d = callback;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Each branch returns after its work. Only types 7 and 8 catch anything, and only around the
     * task or the future read; exceptions thrown by listeners and callbacks reach the caller of
     * run.
     */
    public final void run() {
        switch (type) {
            case 0:
                // payload is the billing client and target is the result to deliver. When a
                // listener exists, it gets a null purchase list.
                BillingClientImpl billingClientImpl = (BillingClientImpl) payload;
                BillingResult billingResult = (BillingResult) target;
                // When no listener is set, the result is only logged and is dropped.
                if (((BroadcastManager) billingClientImpl.d.broadcastManager).a_4 != null) {
                    ((BroadcastManager) billingClientImpl.d.broadcastManager).a_4.onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    ((BroadcastManager) billingClientImpl.d.broadcastManager).getClass();
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 1:
                com.airbnb.lottie.parser.moshi.a logger = ((BillingClientImpl) payload).f;
                // Types 1, 3, 4 and 5 all use this one shared result object rather than building a
                // new one.
                BillingResult billingResult2 = BillingErrors.serviceUnavailable;
                logger.y(kotlin.reflect.full.a.y(24, 3, billingResult2));
                ((androidx.constraintlayout.core.state.a) target).a(billingResult2);
                return;
            case 2:
                // payload is the running task's Future and target is what runs after the cancel;
                // the log line marks this as the path for a task that takes too long.
                Future future = (Future) payload;
                // A future that has already finished or been cancelled leaves nothing to do, and
                // the runnable does not run.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable runnable = (Runnable) target;
                // Cancelling with true interrupts the running task. The follow-up runnable may be
                // null.
                future.cancel(true);
                zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                // The follow-up runs on the thread executing this method, after cancel has
                // returned.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 3:
                BillingClientImpl billingClientImpl2 = (BillingClientImpl) payload;
                QueryPurchasesResponseListener queryPurchasesResponseListener = (QueryPurchasesResponseListener) target;
                com.airbnb.lottie.parser.moshi.a logger2 = billingClientImpl2.f;
                BillingResult billingResult3 = BillingErrors.serviceUnavailable;
                logger2.y(kotlin.reflect.full.a.y(24, 9, billingResult3));
                // Reports the service as unavailable with an empty purchase list.
                queryPurchasesResponseListener.onQueryPurchasesResponse(billingResult3, zzaf.zzk());
                return;
            case 4:
                BillingClientImpl billingClientImpl3 = (BillingClientImpl) payload;
                PurchaseHistoryResponseListener purchaseHistoryResponseListener = (PurchaseHistoryResponseListener) target;
                com.airbnb.lottie.parser.moshi.a logger3 = billingClientImpl3.f;
                BillingResult billingResult4 = BillingErrors.serviceUnavailable;
                logger3.y(kotlin.reflect.full.a.y(24, 11, billingResult4));
                // Reports the service as unavailable with no history list.
                purchaseHistoryResponseListener.onPurchaseHistoryResponse(billingResult4, null);
                return;
            case 5:
                BillingClientImpl billingClientImpl4 = (BillingClientImpl) payload;
                ProductDetailsResponseListener productDetailsResponseListener = (ProductDetailsResponseListener) target;
                com.airbnb.lottie.parser.moshi.a logger4 = billingClientImpl4.f;
                BillingResult billingResult5 = BillingErrors.serviceUnavailable;
                logger4.y(kotlin.reflect.full.a.y(24, 7, billingResult5));
                // Reports the service as unavailable with an empty product list.
                productDetailsResponseListener.onProductDetailsResponse(billingResult5, new ArrayList());
                return;
            case 6:
                // Lowers this thread's priority before running the task. The priority is not
                // restored afterwards, so later work on the same thread also runs at it.
                android.os.Process.setThreadPriority(10);
                ((Runnable) payload).run();
                return;
            case 7:
                // payload is the task and target is the guard, which supplies the networkCheck
                // flag and the error handler.
                threading.ThreadGuard threadGuard = (threading.ThreadGuard) target;
                // The policy is installed before the task runs so that it covers the task. With
                // penaltyDeath, any network access on this thread ends the process. The policy
                // stays on the thread after this call.
                if (threadGuard.networkCheck) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable, Errors included, is passed to the guard's handler instead of
                // propagating, so run returns normally. An exception thrown by onError itself
                // still propagates.
                try {
                    ((Runnable) payload).run();
                    return;
                } catch (Throwable throwable) {
                    threadGuard.errorHandler.onError(throwable);
                    return;
                }
            case 8:
                // payload is the future and target is the callback; each path below calls exactly
                // one of onFailure or onSuccess.
                Future future2 = (Future) payload;
                Object futureCallback = target;
                // Only these futures take this path. When a failure is already recorded in their
                // state, it is reported without reading the result.
                if (future2 instanceof f3.a) {
                    com.google.common.util.concurrent.l_2 internalFuture = (com.google.common.util.concurrent.l_2) ((f3.a) future2);
                    internalFuture.getClass();
                    Object state = internalFuture.c;
                    Throwable failure = (!(internalFuture instanceof com.google.common.util.concurrent.g) || !(state instanceof com.google.common.util.concurrent.b)) ? null : ((com.google.common.util.concurrent.b) state).a;
                    if (failure != null) {
                        ((com.google.common.util.concurrent.u_2) futureCallback).onFailure(failure);
                        return;
                    }
                }
                // result is declared outside the try, so onSuccess runs after the catch blocks. An
                // exception thrown by onSuccess is therefore not reported through onFailure.
                Object result;
                try {
                    Future future3 = (Future) payload;
                    // The future is meant to be finished before this runs.
                    com.google.common.base.k_2.q(future3.isDone(), "Future was expected to be done: %s", future3);
                    // An ExecutionException is unwrapped, so the callback gets the task's own
                    // failure; a RuntimeException or Error is passed on unchanged.
                    result = com.google.common.util.concurrent.z_2.f(future3);
                } catch (ExecutionException e) {
                    ((com.google.common.util.concurrent.u_2) futureCallback).onFailure(e.getCause());
                    return;
                } catch (Error | RuntimeException e) {
                    ((com.google.common.util.concurrent.u_2) futureCallback).onFailure(e);
                    return;
                }
                ((com.google.common.util.concurrent.u_2) futureCallback).onSuccess(result);
                return;
            // An unknown type leaves run with nothing done.
            default:
        }
    }
}
