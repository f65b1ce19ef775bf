/*
 * Forwards Pangle banner click and show events to an InlineAdListener, and skips both events when
 * the listener is null.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;

import dev.norletor.haki.ads.inline.InlineAdListener;

public final class BannerInteractionCallback extends PAGBannerAdInteractionCallback {

    /**
     * The same listener the BannerLoadListener reports to, so load results and interaction events
     * reach one receiver.
     */
    public final InlineAdListener listener;

    public BannerInteractionCallback(InlineAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onShown();
        }
    }
}
