// Stand-in for Pangle's PAGRewardedAdInteractionCallback: the events of a shown ad. Nothing is
// shown here, so none of them comes.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGRewardedAdInteractionCallback {
    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdShowFailed(PAGErrorModel error) {
    }

    public void onAdShowed() {
    }

    public void onUserEarnedReward(PAGRewardItem item) {
    }

    public void onUserEarnedRewardFail(PAGErrorModel error) {
    }
}
