// Stand-in for Pangle's PAGRewardItem, the reward of a watched rewarded ad. No ad is shown here, so
// none is made.
package com.bytedance.sdk.openadsdk.api.reward;

public final class PAGRewardItem {
    private PAGRewardItem() {
    }
}
