/*
 * Keeps an ad view in step with its host lifecycle. Once registered as an observer, a pause event
 * pauses the ad and a resume event resumes it. The view is held untyped and cast to BaseAdView on
 * each event, so a wrong type shows up as a ClassCastException inside the guarded block. Both
 * callbacks handle failures the same way and never rethrow, so lifecycle dispatch goes on even if
 * the ad SDK throws.
 */
package dev.norletor.haki.ads.adapter.admob;


import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.BaseAdView;

import dev.norletor.haki.Haki;
import dev.norletor.haki.extension.TryingLogKt;
import dev.norletor.haki.extension.ViewExtensionsKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

public final class AdViewLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Held as Object, so its type is not checked until the first lifecycle event casts it.
     */
    public final Object view;

    public AdViewLifecycleObserver(Object view) {
        this.view = view;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        try {
            BaseAdView adView = (BaseAdView) this.view;
            adView.pause();
        } catch (Throwable th) {
            Haki haki = Haki.INSTANCE;
            // The toast appears only while the global debug flag is on; otherwise the failure is
            // only reported and logged.
            if (Haki.debugEnabled.get()) {
                dev.norletor.haki.extension.ToastKt.toast(Haki.getContext(), th.toString(), 0);
            }
            Exception exception = new Exception(th);
            // Reporting runs in a new IO-dispatched scope, so the lifecycle callback does not wait
            // for it. The Throwable is wrapped so that the reporter receives an Exception even
            // when an Error was thrown.
            ViewExtensionsKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (scope, continuation) -> { TryingLogKt.logTrying("reportIfFail", exception); return Unit.INSTANCE; });
            Timber.Forest.e(th);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        try {
            BaseAdView adView = (BaseAdView) this.view;
            adView.resume();
        } catch (Throwable th) {
            Haki haki = Haki.INSTANCE;
            if (Haki.debugEnabled.get()) {
                dev.norletor.haki.extension.ToastKt.toast(Haki.getContext(), th.toString(), 0);
            }
            Exception exception = new Exception(th);
            ViewExtensionsKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (scope, continuation) -> { TryingLogKt.logTrying("reportIfFail", exception); return Unit.INSTANCE; });
            Timber.Forest.e(th);
        }
    }
}
