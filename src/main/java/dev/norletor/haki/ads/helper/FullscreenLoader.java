package dev.norletor.haki.ads.helper;

import kotlin.time.DurationUnit;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.j0;

import kotlin.jvm.functions.Function2;

/**
 * Holds a single loading job and skips starting a new one while [isFresh] holds.
 * Freshness is based on [loadedAtMillis].
 */
public final class FullscreenLoader {

    // The job started by loadIfExpired.
    public e0_2 job;

    /**
     * While this is 0, elapsed spans the whole epoch, so isFresh is false and every call starts a
     * new load.
     */
    public long loadedAtMillis;

    /** True if a job exists and less than 30 minutes have passed since [loadedAtMillis]. */
    public final boolean isFresh() {
        if (this.job != null) {
            long elapsed = System.currentTimeMillis() - this.loadedAtMillis;
            int durationField = kotlin.time.a.f;
            if (elapsed < kotlin.time.a.d(b9.b.H(30, DurationUnit.MINUTES))) {
                return true;
            }
        }
        return false;
    }

    public final void loadIfExpired(Function2 block) {
        // A job counts as fresh for 30 minutes even if it already finished or failed, and no new
        // load starts in that time.
        if (isFresh()) {
            return;
        }
        w8.d_2 dispatcher = j0.a;
        // The previous job reference is overwritten without being cancelled here.
        this.job = u.a.b(a0_2.b(q_2.a_4), new FullscreenLoader$loadIfExpired$1(block, this, null));
    }
}
