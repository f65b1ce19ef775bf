/*
 * Shared fullscreen ad flow, in which subclasses supply loadNew and showNew. show runs lazyShow at
 * once when there is no preload or the preload has finished; otherwise it waits for the preload in
 * a main-thread coroutine. lazyShow wraps the caller's callbacks, starts a TimeoutHandler, shows
 * the optional dialog and asks show2 for a load result. show2 hands over a fresh completed preload
 * when there is one and loads anew otherwise; with no callback, it only starts a preload.
 * handleResult turns a load result into onLoaded plus a show, or into a failure. preloadHelper
 * holds the preload job, and showJob marks a show that is waiting.
 */
package dev.norletor.haki.ads.adapter;

import dev.norletor.haki.ads.base.AdResult;
import android.app.Activity;
import android.app.Dialog;

import kotlin.jvm.functions.Function1;

import common.AdGuards;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.LoadResult;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.base.Success;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenAdController;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenDefaults;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors;
import dev.norletor.haki.ads.helper.FullscreenLoader;
import dev.norletor.haki.ads.helper.TimeoutHandler;
import dev.norletor.haki.entry.HakiPreferences;
import dev.norletor.haki.extension.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import timber.log.Timber;

import util.ClassLoaders;

public abstract class FullscreenAdapter extends BaseAdAdapter implements FullscreenAdController {
    /**
     * Set only when show launches its waiting coroutine. While it is non-null, every later show
     * call reports Success at once without showing anything.
     */
    public Job showJob;
    /**
     * Holds the preload Deferred that show2 either reuses or restarts, and that show checks to
     * decide whether to wait.
     */
    public final FullscreenLoader preloadHelper = new FullscreenLoader();

    public FullscreenAdapter(String unitId) {
        super(unitId);
        Intrinsics.checkNotNullParameter(unitId, "unitId");
    }

    /**
     * A null result is reported as a TIMEOUT failure. A LoadFailed is passed on unchanged. A
     * Loaded result is first reported through onLoaded, then shown only if the activity is alive
     * and no fullscreen lock is held; otherwise it ends with ShowFailed. Any other result type
     * produces no callback.
     */
    public static final void handleResult(FullscreenAdapter fullscreenAdapter, LoadResult loadResult, Activity activity, Dialog dialog,
            CompositeFullscreenCallback compositeFullscreenCallback) {
        // Dereferences the adapter, so a null adapter fails here with a NullPointerException
        // before any callback runs.
        fullscreenAdapter.getClass();
        if (loadResult == null) {
            compositeFullscreenCallback.onFailed(new LoadFailed(ErrorCode.TIMEOUT, null, null, 14));
            return;
        }
        if (loadResult instanceof LoadFailed) {
            compositeFullscreenCallback.onFailed((LoadFailed) loadResult);
            return;
        }
        if (loadResult instanceof Loaded) {
            Loaded loaded = (Loaded) loadResult;
            compositeFullscreenCallback.onLoaded(loaded);
            // Show only while the activity is usable and no other fullscreen ad holds the lock
            if (!AdGuards.isActivityAlive(activity) || FullscreenDefaults.lock.get()) {
                compositeFullscreenCallback.onResult(new ShowFailed());
                return;
            } else {
                fullscreenAdapter.showNew(activity, loaded, compositeFullscreenCallback);
                return;
            }
        }
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAdController
    public final void show2(final Activity activity, final Function1<? super LoadResult, kotlin.Unit> adLoadCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FullscreenLoader fullscreenLoader = this.preloadHelper;
        if (adLoadCallback != null) {
            if (fullscreenLoader.isFresh()) {
                final Deferred deferred = fullscreenLoader.job;
                Intrinsics.checkNotNull(deferred);
                if (deferred.isCompleted()) {
                    Deferred deferred2 = fullscreenLoader.job;
                    Intrinsics.checkNotNull(deferred2);
                    Object completed = deferred2.getCompleted();
                    if (completed instanceof Loaded) {
                        Deferred targetJob = fullscreenLoader.job;
                        LoadResult result = targetJob != null ? (LoadResult) targetJob.getCompleted() : null;

                        // The job is cleared before the callback runs, so the same preloaded ad
                        // cannot be handed to a second caller.
                        fullscreenLoader.job = null;
                        Intrinsics.checkNotNull(result);
                        ((Function1) adLoadCallback).invoke(result);
                        Timber.Forest.d("hk_ad_loading: Using preload ad", new Object[0]);
                        return;
                    }
                }
            }
            loadNew(activity, (Function1) adLoadCallback);
            Timber.Forest.d("hk_ad_loading: using callback", new Object[0]);
            return;
        }
        // With no callback this call only preloads; loadIfExpired starts loadFullscreenAd in its
        // scope and nothing is shown.
        fullscreenLoader.loadIfExpired((scope, continuation) -> LoadFullscreenAdKt.loadFullscreenAd(this, activity, (kotlin.coroutines.Continuation) continuation));
        Timber.Forest.d("hk_ad_loading: using coroutine", new Object[0]);
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAdController
    public final void show(Activity activity, Dialog dialog, FullscreenCallback fullscreenCallback, Long l, Function1<? super AdResult, kotlin.Unit> onLifecycleCompleted) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        if (this.showJob != null) {
            onLifecycleCompleted.invoke(new Success("Ad Showed Showing!", null));
            return;
        }
        Deferred preload = this.preloadHelper.job;
        // With no preload, or when preload.S() is true, this goes straight to lazyShow.
        // Only the other case waits in a coroutine.
        if (preload == null || preload.isCompleted()) {
            lazyShow(activity, dialog, fullscreenCallback, l, onLifecycleCompleted);
            return;
        }
        // The coroutine runs on the main dispatcher. Storing its job makes any show call that
        // comes during the wait end early.
        Job next = ViewExtensionsKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                (scope, continuation) -> ShowFullscreenAdKt.showFullscreenAd(this, l, activity, dialog, fullscreenCallback, onLifecycleCompleted, continuation));
        this.showJob = next;
    }

    @Override // dev.norletor.haki.ads.fullscreen.FullscreenAdController
    public final void lazyShow(Activity activity, Dialog dialog, FullscreenCallback fullscreenCallback, Long l, Function1<? super AdResult, kotlin.Unit> onLifecycleCompleted) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        CompositeFullscreenCallback compositeFullscreenCallback = FullscreenVisitors.compose(FullscreenVisitors.compose(fullscreenCallback, new FullscreenCallback[0], new AddOnCompletedConfigurer(onLifecycleCompleted)), new FullscreenCallback[0],
                new LazyShowInterceptor(dialog));
        // An explicit timeout wins over the stored preference. For example, l = 3000 sets a 3000
        // ms timer even when the preference holds a different value.
        long jIntValue = l != null ? l.longValue() : ((Number) HakiPreferences.fullscreenTimeout.state.getValue()).longValue();
        TimeoutHandler timeoutHandler = new TimeoutHandler(jIntValue, new LazyShowTimeoutCallback(compositeFullscreenCallback));
        // The timer is armed before the dialog is shown and before show2 is called, so time spent
        // loading counts against the timeout.
        timeoutHandler.postDelayed(timeoutHandler.timeoutMessage, timeoutHandler.timeoutMillis);
        timeoutHandler.startedAt = System.currentTimeMillis();
        if (dialog != null) {
            ClassLoaders.showSafely(dialog);
        }
        // The load result goes to LazyShowLoadedCallback, which receives the timer, dialog,
        // adapter, activity and composite callback.
        show2(activity, new LazyShowLoadedCallback(timeoutHandler, dialog, this, activity, compositeFullscreenCallback));
    }

    /**
     * Called by show2 when no usable preload exists. The implementation passes its LoadResult to
     * adLoadCallback.
     */
    public abstract void loadNew(Activity activity, Function1<? super LoadResult, kotlin.Unit> adLoadCallback);

    /**
     * Called by handleResult only after onLoaded has been reported and the activity and lock
     * checks have passed.
     */
    public abstract void showNew(Activity activity, Loaded loaded, CompositeFullscreenCallback compositeFullscreenCallback);
}
