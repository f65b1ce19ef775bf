package dev.norletor.haki.ads.helper;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.LoadResult;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.TimeoutKt;

/**
 * An asynchronous slot that holds a deferred load result and the time it was created.
 */
public final class AsyncSlot {

    /** Time point (millis) when the deferred was created. */
    public long loadedAtMillis;

    /** The underlying deferred holding the load result. */
    public Deferred<LoadResult> deferred;

    /**
     * Awaits the deferred result with the given time limit.
     */
    public final Object await(long timeMillis, kotlin.coroutines.Continuation continuation) {
        // timeMillis bounds the wait, and the result comes back through continuation.
        return TimeoutKt.withTimeoutOrNull(timeMillis, (scope, c) -> getDeferred().await(c), continuation);
    }

    /** Returns the underlying deferred instance or throws if not initialized. */
    public final Deferred<LoadResult> getDeferred() {
        Deferred<LoadResult> current = this.deferred;
        if (current == null) {
            // An unset deferred fails here instead of returning null. create assigns it before
            // handing out the slot.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("value");
            throw null;
        }
        return current;
    }

    /**
     * True when less than 30 minutes have passed since [loadedAtMillis], the deferred has completed
     * and its result is not a [LoadFailed].
     */
    public final boolean isFresh() {
        long elapsed = System.currentTimeMillis() - this.loadedAtMillis;
        // Wall-clock based, so changing the device time shifts freshness. 30 minutes is 1,800,000
        // ms. A slot created 10 minutes ago has 600,000 ms elapsed.
        return elapsed < TimeUnit.MINUTES.toMillis(30) && getDeferred().isCompleted() && !(getDeferred().getCompleted() instanceof LoadFailed);
    }
}
