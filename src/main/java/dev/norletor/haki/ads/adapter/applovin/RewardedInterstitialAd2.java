/*
 * Rewarded interstitial variant of the AppLovin rewarded adapter that reports
 * REWARDED_INTERSTITIAL as its type while implementing FullscreenAppOpenAd.
 */
package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd;

public final class RewardedInterstitialAd2 extends AppLovinRewardedAdapter implements FullscreenAppOpenAd {
   public RewardedInterstitialAd2(String unitId) {
      super(unitId);
   }

   @Override
   public AdType type() {
      return AdType.REWARDED_INTERSTITIAL;
   }
}
