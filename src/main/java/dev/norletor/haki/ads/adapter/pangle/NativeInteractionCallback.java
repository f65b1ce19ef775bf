/*
 * Forwards Pangle native ad click and show events to an InlineAdListener, and ignores both events
 * when the listener is null.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;

import dev.norletor.haki.ads.inline.InlineAdListener;

public final class NativeInteractionCallback extends PAGNativeAdInteractionCallback {

    /**
     * May be null, and each handler checks it before calling.
     */
    public final InlineAdListener callback;

    public NativeInteractionCallback(InlineAdListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onAdShowed() {
        if (callback != null) {
            callback.onShown();
        }
    }
}
