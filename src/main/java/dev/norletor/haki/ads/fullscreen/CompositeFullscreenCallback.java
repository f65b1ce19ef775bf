/*
 * Fans each FullscreenCallback event out to an array of visitors, in array order and skipping null
 * entries, so several listeners can follow one fullscreen ad. Four events then also run an
 * optional function field: onFailed runs onErrorCallback, onResult runs onResultCallback, onLoaded
 * runs onPaidCallback and onShown2 runs onDismissCallback. The other five events reach only the
 * visitors. The function fields are public and mutable, so they can be set after construction,
 * which FullscreenVisitors.compose does through its block.
 */
package dev.norletor.haki.ads.fullscreen;

import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;

/**
 * CompositeFullscreenCallback
 *
 * Aggregates multiple [FullscreenCallback] instances and invokes them in sequence.
 */

public final class CompositeFullscreenCallback implements FullscreenCallback {

    /** Invoked after the visitors received onLoaded.
     * */
    public kotlin.jvm.functions.Function0 onPaidCallback;

    /** Invoked with the error after the visitors received onFailed.
     * */
    public kotlin.jvm.functions.Function1 onErrorCallback;

    /** Invoked with the value after the visitors received onResult.
     * */
    public kotlin.jvm.functions.Function1 onResultCallback;

    /** Invoked after the visitors received onShown2.
     * */
    public kotlin.jvm.functions.Function0 onDismissCallback;

    // Underlying visitors to invoke on each event
    public final FullscreenCallback[] visitors;

    /**
     * The array reference is stored as given, not copied, so later writes to its slots change who
     * gets later events. A null array throws NullPointerException here rather than on the first
     * event.
     */
    public CompositeFullscreenCallback(FullscreenCallback[] visitors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visitors, "visitor");
        this.visitors = visitors;
    }

    @Override
    public void onFailed(LoadFailed loadFailed) {
        // A null error throws before any visitor or onErrorCallback runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadFailed, "error");
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) fullscreenCallback.onFailed(loadFailed);
        }
        // The field is read into a local once; a null field just skips the extra call, which comes
        // only after every visitor has been notified.
        kotlin.jvm.functions.Function1 errorCallback = this.onErrorCallback;
        if (errorCallback != null) {
            errorCallback.invoke(loadFailed);
        }
    }

    @Override
    public void onShown() {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onShown();
            }
        }
    }

    @Override
    public void onDismissed() {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onDismissed();
            }
        }
    }

    @Override
    public void onResult(ShowFailed type) {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onResult(type);
            }
        }
        kotlin.jvm.functions.Function1 resultCallback = this.onResultCallback;
        if (resultCallback != null) {
            resultCallback.invoke(type);
        }
    }

    @Override
    public void onPayload(Object payload) {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onPayload(payload);
            }
        }
    }

    @Override
    public void onEvent(Object paidObject) {
        // A null paidObject throws before any visitor is called.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paidObject, "paidObject");
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onEvent(paidObject);
            }
        }
    }

    @Override
    public void onLoaded(Loaded loaded) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loaded, "result");
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onLoaded(loaded);
            }
        }
        // Runs after all visitors have had onLoaded; it takes no argument, so the Loaded value
        // does not reach it.
        kotlin.jvm.functions.Function0 action = this.onPaidCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onShown2() {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onShown2();
            }
        }
        // Like onLoaded, a no-argument function run only once every visitor has had onShown2.
        kotlin.jvm.functions.Function0 action = this.onDismissCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onDismissed2() {
        for (FullscreenCallback fullscreenCallback : visitors) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onDismissed2();
            }
        }
    }
}
