// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener. No ad is shown, so no reward comes.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
