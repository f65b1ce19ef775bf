/*
 * Implements FullscreenCallback with no-op events, except the second show and dismiss pair, which
 * drive the lock shared through FullscreenDefaults.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;

public final class FullscreenCallbackAdapter implements FullscreenCallback {
    @Override
    public void onFailed(LoadFailed error) {
        // This check, and those in onEvent and onLoaded, throw NullPointerException on null input
        // even though nothing else happens.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onResult(ShowFailed type) {
    }

    @Override
    public void onPayload(Object payload) {
    }

    @Override
    public void onEvent(Object paidObject) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paidObject, "paidObject");
    }

    @Override
    public void onLoaded(Loaded result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
    }

    @Override
    public void onShown2() {
        // getClass only touches the holder constant and its result is unused. The lock is the
        // static FullscreenDefaults.lock, so every adapter acts on the same instance: onShown2
        // unlocks it and onDismissed2 locks it.
        FullscreenAdController.holder.getClass();
        FullscreenDefaults.lock.unlock();
    }

    @Override
    public void onDismissed2() {
        FullscreenAdController.holder.getClass();
        FullscreenDefaults.lock.lock();
    }
}
