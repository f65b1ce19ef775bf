/*
 * Rewarded unit pairing a primary fullscreen rewarded ad with a fallback and reporting REWARDED as
 * its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.RewardedAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedFallbackUnit extends HakiFullscreen implements FullscreenRewardedAd {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public RewardedFallbackUnit(FullscreenRewardedAd fullscreenAd, int mask) {
    // With mask 3, used by MediationGroup, the given ad is ignored and a separate adapter fills
    // each slot, so the two never share an instance.
    this((mask & 1) != 0 ? new RewardedAdAdapter(0) : fullscreenAd,
        (mask & 2) != 0 ? new RewardedAdAdapter(0) : null);
  }

  public RewardedFallbackUnit(FullscreenRewardedAd fullscreenAd, FullscreenRewardedAd fallback) {
    super(fullscreenAd, fallback);
    Intrinsics.checkNotNullParameter(fullscreenAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.REWARDED;
  }
}
