/*
 * Declares the show operations shared by every fullscreen ad type on top of AdUnit, each bound to
 * an Activity and reporting through a Kotlin function callback.
 */
package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;
import android.app.Dialog;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.LoadResult;
import dev.norletor.haki.ads.base.AdUnit;

/**
 * Fullscreen ad controller: extends [AdUnit] with activity-bound show APIs.
 */
public interface FullscreenAdController extends AdUnit {

    /**
     * Holder of the shared [dev.norletor.haki.ads.base.AdLock] instance.
     */
    FullscreenDefaults holder = FullscreenDefaults.INSTANCE;

    /**
     * Its callback receives a LoadResult instead of an AdResult.
     */
    void show2(Activity activity, kotlin.jvm.functions.Function1<? super LoadResult, kotlin.Unit> callback);

    /**
     * lazyShow takes exactly the same parameters; timeout is a boxed Long and so may be null.
     */
    void show(Activity activity, Dialog timeoutHandler, FullscreenCallback dispatcher, Long timeout, kotlin.jvm.functions.Function1<? super AdResult, kotlin.Unit> callback);

    void lazyShow(Activity activity, Dialog timeoutHandler, FullscreenCallback dispatcher, Long timeout, kotlin.jvm.functions.Function1<? super AdResult, kotlin.Unit> callback);
}
