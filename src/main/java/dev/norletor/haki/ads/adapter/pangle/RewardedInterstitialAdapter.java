/*
 * Inherits all behaviour from PangleRewardedAd and only reports the REWARDED_INTERSTITIAL type. It
 * is also typed as a FullscreenAppOpenAd.
 */
package dev.norletor.haki.ads.adapter.pangle;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd;

public final class RewardedInterstitialAdapter extends PangleRewardedAd implements FullscreenAppOpenAd {

    public RewardedInterstitialAdapter(String unitId) {
        super(unitId);
    }

    @Override
    public AdType type() {
        return AdType.REWARDED_INTERSTITIAL;
    }
}
