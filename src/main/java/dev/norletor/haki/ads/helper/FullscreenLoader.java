package dev.norletor.haki.ads.helper;

import dev.norletor.haki.ads.base.LoadResult;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

/**
 * Holds a single loading job and skips starting a new one while [isFresh] holds.
 * Freshness is based on [loadedAtMillis].
 */
public final class FullscreenLoader {

    // The job started by loadIfExpired.
    public Deferred<LoadResult> job;

    /**
     * While this is 0, elapsed spans the whole epoch, so isFresh is false and every call starts a
     * new load unless the current job is still running.
     */
    public long loadedAtMillis;

    /** True if a job exists and less than 30 minutes have passed since [loadedAtMillis]. */
    public final boolean isFresh() {
        if (this.job != null) {
            long elapsed = System.currentTimeMillis() - this.loadedAtMillis;
            if (elapsed < TimeUnit.MINUTES.toMillis(30)) {
                return true;
            }
        }
        return false;
    }

    public final void loadIfExpired(Function2 block) {
        // A job counts as fresh for 30 minutes even if it already finished or failed, and no new
        // load starts in that time.
        if (isFresh() || (this.job != null && this.job.isActive())) {
            return;
        }
        // The previous job reference is overwritten without being cancelled here.
        this.job = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> FullscreenLoaderLoadAndStampKt.loadAndStamp(this, scope, block, continuation));
    }
}
