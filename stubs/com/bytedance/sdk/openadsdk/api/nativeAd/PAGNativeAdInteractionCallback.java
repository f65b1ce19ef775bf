// Stand-in for Pangle's PAGNativeAdInteractionCallback: the events of a shown ad. Nothing is
// shown here, so none of them comes.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public abstract class PAGNativeAdInteractionCallback {
    public void onAdClicked() {
    }

    public void onAdShowed() {
    }
}
