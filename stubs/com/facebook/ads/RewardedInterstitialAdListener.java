// Stand-in for Audience Network's RewardedInterstitialAdListener, which the served SDK 5.8.0 does
// not have: the SDK's AdListener events plus the rewarded interstitial's own.
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
