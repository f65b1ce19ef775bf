/*
 * Only onDismissed2 does anything: it schedules TestAdShownAction on the main looper, and every
 * other callback is empty.
 */
package dev.norletor.haki.ads.mixin;

import android.os.Handler;
import android.os.Looper;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;
import dev.norletor.haki.ads.helper.InvokeRunnable;

/**
 * Fullscreen callback that runs the test-ad check on the main thread 500 ms after an ad is
 * displayed; all other events are ignored.
 */
public final class TestAdDetector implements FullscreenCallback {

    @Override
    public final void onFailed(LoadFailed error) {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onResult(ShowFailed error) {
    }

    @Override
    public final void onPayload(Object reward) {
    }

    @Override
    public final void onEvent(Object paidObject) {
    }

    @Override
    public final void onLoaded(Loaded result) {
    }

    @Override
    public final void onShown2() {
    }

    @Override
    public final void onDismissed2() {
        // The action comes from the companion's getINSTANCE and is wrapped in InvokeRunnable
        // before posting.
        TestAdShownAction block = TestAdShownAction.Companion.getINSTANCE();
        Looper mainLooper = Looper.getMainLooper();
        // A new Handler is made per call and nothing cancels it, so each onDismissed2 queues its
        // own run and a quick repeat fires the action twice.
        new Handler(mainLooper).postDelayed(new InvokeRunnable(1, block), 500L);
    }
}
