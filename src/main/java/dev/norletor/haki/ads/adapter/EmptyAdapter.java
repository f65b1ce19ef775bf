package dev.norletor.haki.ads.adapter;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.LoadResult;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.ResultFailed;
import dev.norletor.haki.ads.base.Success;
import dev.norletor.haki.ads.fullscreen.FullscreenAdController;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;
import dev.norletor.haki.ads.inline.InlineAdContainer;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.InlineAdProvider;
import dev.norletor.haki.ads.inline.InlineAdSpec;

import kotlin.jvm.internal.Intrinsics;

/**
 * No-op ad. Inline requests get empty containers, and fullscreen requests fail with NOT_SUPPORTED.
 */
public class EmptyAdapter implements FullscreenAdController, InlineAdProvider {
    @Override
    public final View getView(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The shorter overloads funnel into the three-argument form with a null listener or spec.
        return getView(context, (InlineAdListener) null, (InlineAdSpec) null);
    }

    @Override
    public final View getView(Activity context, InlineAdSpec spec) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getView(context, (InlineAdListener) null, spec);
    }

    @Override
    public final View getView(Activity context, InlineAdListener listener, InlineAdSpec spec) {
        Intrinsics.checkNotNullParameter(context, "context");
        InlineAdContainer inlineAdContainer = new InlineAdContainer(context);
        // The spec sees creation and then immediate success with the empty container. The listener
        // is never called.
        if (spec != null) {
            spec.onCreated(inlineAdContainer);
        }
        if (spec != null) {
            spec.onLifecycleCompleted(new Success((Object) inlineAdContainer, null));
        }
        return inlineAdContainer;
    }

    @Override
    public final void show2(Activity activity, Function1<? super LoadResult, kotlin.Unit> adLoadCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (adLoadCallback != null) {
            // Reports the failure synchronously. With a null callback nothing is reported.
            adLoadCallback.invoke(new LoadFailed(ErrorCode.NOT_SUPPORTED, "EmptyFullscreen", null, 12));
        }
    }

    @Override
    public final void show(Activity activity, Dialog dialog, FullscreenCallback fullscreenCallback, Long l, Function1<? super AdResult, kotlin.Unit> onLifecycleCompleted) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        // Timed shows fail at once. The dialog, the fullscreen callback and the timeout are
        // ignored.
        onLifecycleCompleted.invoke(new ResultFailed(ErrorCode.NOT_SUPPORTED, "EmptyFullscreen"));
    }

    @Override
    public final void lazyShow(Activity activity, Dialog dialog, FullscreenCallback fullscreenCallback, Long l, Function1<? super AdResult, kotlin.Unit> onLifecycleCompleted) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onLifecycleCompleted, "onLifecycleCompleted");
        onLifecycleCompleted.invoke(new ResultFailed(ErrorCode.NOT_SUPPORTED, "EmptyFullscreen"));
    }

    @Override
    public final View inflate(Activity context, Loaded loadedAd, InlineAdSpec spec) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadedAd, "loadedAd");
        return new InlineAdContainer(context);
    }

    /**
     * Does nothing and never calls the listener.
     */
    @Override
    public final void load(Activity context, InlineAdListener listener, InlineAdSpec spec) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Reports ADMOB as the network and UNDEFINED as the type. Subclasses may override these.
     */
    @Override
    public Network network() {
        return Network.ADMOB;
    }

    @Override
    public AdType type() {
        return AdType.UNDEFINED;
    }

    @Override
    public String unitId() {
        return "empty";
    }
}
