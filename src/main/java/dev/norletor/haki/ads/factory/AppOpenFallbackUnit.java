/*
 * App-open unit that pairs a primary fullscreen ad with a fallback and always reports APP_OPEN as
 * its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.AppOpenAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenFallbackUnit extends HakiFullscreen implements FullscreenAd {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public AppOpenFallbackUnit(FullscreenAd fullscreenAd, int mask) {
    // With bit 1 set the passed ad is ignored; mask 3, as MediationGroup uses, builds a fresh
    // adapter for both slots.
    this((mask & 1) != 0 ? new AppOpenAdAdapter(0) : fullscreenAd,
        (mask & 2) != 0 ? new AppOpenAdAdapter(0) : null);
  }

  public AppOpenFallbackUnit(FullscreenAd fullscreenAd, FullscreenAd fallback) {
    super(fullscreenAd, fallback);
    Intrinsics.checkNotNullParameter(fullscreenAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.APP_OPEN;
  }
}
