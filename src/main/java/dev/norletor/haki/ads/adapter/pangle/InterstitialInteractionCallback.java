/*
 * Relays Pangle interstitial interaction events to a FullscreenCallback. Each event first checks
 * the callback for null, so a null callback makes every event a no-op. A show failure becomes a
 * ShowFailed that carries ErrorCode.SHOW_FAILED and the SDK's error model. A show event fires
 * onShown and then onDismissed2.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialInteractionCallback extends PAGInterstitialAdInteractionCallback {

    /**
     * Typed as FullscreenCallback, but it comes from a CompositeFullscreenCallback constructor
     * argument that may be null.
     */
    public final FullscreenCallback callback;

    public InterstitialInteractionCallback(CompositeFullscreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onAdDismissed() {
        if (callback != null) {
            callback.onShown2();
        }
    }

    @Override
    public void onAdShowFailed(PAGErrorModel pagErrorModel) {
        // A null error model throws here, so no ShowFailed is built from a missing model.
        Intrinsics.checkNotNullParameter(pagErrorModel, "pagErrorModel");
        if (callback != null) {
            callback.onResult(
                new ShowFailed(ErrorCode.SHOW_FAILED, pagErrorModel)
            );
        }
    }

    @Override
    public void onAdShowed() {
        if (callback != null) {
            callback.onShown();
        }
        if (callback != null) {
            // Always follows onShown for the same event, so receivers can rely on that order.
            callback.onDismissed2();
        }
    }
}
