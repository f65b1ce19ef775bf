/*
 * Rewarded variant of the Meta rewarded-interstitial adapter: it inherits all loading and showing
 * behaviour and changes only the type it reports, which is REWARDED.
 */
package dev.norletor.haki.ads.adapter.meta;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd;

public final class MetaRewarded extends MetaRewardedInterstitial implements FullscreenRewardedAd {
    @Override
    public final AdType type() {
        return AdType.REWARDED;
    }
    public MetaRewarded(String str) { super(str); }

}
