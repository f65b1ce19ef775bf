/*
 * Rewarded-interstitial unit that pairs a primary fullscreen ad with a fallback, both typed as
 * FullscreenAppOpenAd, and reports REWARDED_INTERSTITIAL.
 */
package dev.norletor.haki.ads.factory;

import app.ads.RewardedInterstitialAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedInterstitialFallbackUnit extends HakiFullscreen implements FullscreenAppOpenAd {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public RewardedInterstitialFallbackUnit(FullscreenAppOpenAd fullscreenAd, int mask) {
    // Mask 3, as MediationGroup passes, discards the given ad and builds a rewarded-interstitial
    // adapter for each slot; only bits 1 and 2 are read.
    this((mask & 1) != 0 ? new RewardedInterstitialAdAdapter(0) : fullscreenAd,
        (mask & 2) != 0 ? new RewardedInterstitialAdAdapter(0) : null);
  }

  public RewardedInterstitialFallbackUnit(FullscreenAppOpenAd fullscreenAd,
      FullscreenAppOpenAd fallback
  ) {
    super(fullscreenAd, fallback);
    Intrinsics.checkNotNullParameter(fullscreenAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.REWARDED_INTERSTITIAL;
  }
}
