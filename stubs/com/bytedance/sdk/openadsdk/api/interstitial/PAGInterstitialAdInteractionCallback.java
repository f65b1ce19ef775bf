// Stand-in for Pangle's PAGInterstitialAdInteractionCallback: the events of a shown ad. Nothing is
// shown here, so none of them comes.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGInterstitialAdInteractionCallback {
    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdShowFailed(PAGErrorModel error) {
    }

    public void onAdShowed() {
    }
}
