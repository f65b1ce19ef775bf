/*
 * Interstitial unit pairing a primary fullscreen interstitial with a fallback and reporting
 * INTERSTITIAL as its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.InterstitialAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialFallbackUnit extends HakiFullscreen implements FullscreenInterstitialAd {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public InterstitialFallbackUnit(FullscreenInterstitialAd fullscreenAd, int mask) {
    // Mask 3, as MediationGroup passes, ignores the given ad and builds one new adapter for the
    // unit and another for the fallback; bit 1 lets the first argument be null.
    this((mask & 1) != 0 ? new InterstitialAdAdapter(0) : fullscreenAd,
        (mask & 2) != 0 ? new InterstitialAdAdapter(0) : null);
  }

  public InterstitialFallbackUnit(FullscreenInterstitialAd fullscreenAd, FullscreenInterstitialAd fallback) {
    super(fullscreenAd, fallback);
    Intrinsics.checkNotNullParameter(fullscreenAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.INTERSTITIAL;
  }
}
