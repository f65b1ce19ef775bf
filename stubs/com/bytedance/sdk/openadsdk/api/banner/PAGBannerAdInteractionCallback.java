// Stand-in for Pangle's PAGBannerAdInteractionCallback: the events of a shown ad. Nothing is
// shown here, so none of them comes.
package com.bytedance.sdk.openadsdk.api.banner;

public abstract class PAGBannerAdInteractionCallback {
    public void onAdClicked() {
    }

    public void onAdShowed() {
    }
}
