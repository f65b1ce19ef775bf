/*
 * Drives FullscreenLoader and AsyncLoader with suspend lambdas that run on the Robolectric main
 * looper, then checks what each one keeps after a load. loadIfExpired starts a job only when the
 * stored result is not fresh. After the looper is idled, the job's completed value is read
 * directly. A Loaded result makes isFresh true, so a second call skips the source. A LoadFailed
 * result leaves the loader stale, so the next call replaces the job.
 */
package dev.norletor.haki.ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fullscreen adapter preloads through FullscreenLoader: a successful load is kept for 30
 * minutes and no second load starts meanwhile; a failed one is stamped never, so the next show
 * loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenLoaderTest {

    @Test
    public void aLoadedPreloadIsKeptAndAFailedOneIsRetried() {
        FullscreenLoader loader = new FullscreenLoader();
        int[] loads = {0};
        Loaded loaded = new Loaded("ad", null, null);
        // The source is a suspend lambda that takes a scope and a continuation. It returns its
        // value without suspending, and the array counter counts how often it is called.
        loader.loadIfExpired((scope, continuation) -> { loads[0]++; return loaded; });
        // The job runs on the main looper, so it has not completed until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loaded, loader.job.getCompleted());
        assertTrue(loader.isFresh());
        loader.loadIfExpired((scope, continuation) -> { loads[0]++; return loaded; });
        // Still 1, because the second call found the first result fresh and started nothing.
        assertEquals(1, loads[0]);

        FullscreenLoader failing = new FullscreenLoader();
        failing.loadIfExpired((scope, continuation) -> new LoadFailed(ErrorCode.NETWORK_NO_FILL, null, null, 14));
        shadowOf(Looper.getMainLooper()).idle();
        Object first = failing.job;
        failing.loadIfExpired((scope, continuation) -> new LoadFailed(ErrorCode.NETWORK_NO_FILL, null, null, 14));
        // A different job object shows that the failed result was treated as expired and loaded
        // again.
        assertNotSame(first, failing.job);
    }

    @Test
    public void anAsyncSlotHoldsItsSourcesResult() {
        LoadFailed failed = new LoadFailed(ErrorCode.NETWORK_NO_FILL, null, null, 14);
        // This source also receives the activity. create starts it for the activity it is given,
        // with no looper idling yet.
        AsyncLoader asyncLoader = new AsyncLoader((scope, activity, continuation) -> failed);
        AsyncSlot slot = asyncLoader.create(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failed, slot.getDeferred().getCompleted());
        // A failed slot is not stamped as freshly loaded.
        assertEquals(0L, slot.loadedAtMillis);
    }
}
