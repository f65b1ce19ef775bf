package dev.norletor.haki.ads.helper;

import dev.norletor.haki.ads.base.LoadFailed;

import kotlin.time.DurationUnit;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.m1_2;

/**
 * An asynchronous slot that holds a deferred load result and the time it was created.
 */
public final class AsyncSlot {

    /** Time point (millis) when the deferred was created. */
    public long loadedAtMillis;

    /** The underlying deferred holding the load result. */
    public d0_2 deferred;

    /**
     * Awaits the deferred result with the given time limit.
     */
    public final Object await(long timeMillis, kotlin.coroutines.c_2 continuation) {
        // timeMillis bounds the wait, and the result comes back through continuation.
        return a0_2.k0(timeMillis, new AsyncLoader$Slot$await$2(this, null), continuation);
    }

    /** Returns the underlying deferred instance or throws if not initialized. */
    public final d0_2 getDeferred() {
        d0_2 current = this.deferred;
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
     * and its result is a [LoadFailed].
     */
    public final boolean isFresh() {
        long elapsed = System.currentTimeMillis() - this.loadedAtMillis;
        int durationField = kotlin.time.a.f;
        // Wall-clock based, so changing the device time shifts freshness. 30 minutes is 1,800,000
        // ms. A slot created 10 minutes ago has 600,000 ms elapsed.
        return elapsed < kotlin.time.a.d(b9.b.H(30, DurationUnit.MINUTES)) && ((m1_2) getDeferred()).S() && getDeferred().c() instanceof LoadFailed;
    }
}
