/*
 * Banner unit pairing a primary inline ad with a fallback and reporting BANNER as its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.BannerAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAd;
import kotlin.jvm.internal.Intrinsics;

public final class BannerFallbackUnit extends HakiInline implements InlineAd {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public BannerFallbackUnit(InlineAd inlineAd, int mask) {
    // Mask 3 ignores the given ad and creates two separate adapters, one per slot, so the unit and
    // fallback are distinct objects.
    this((mask & 1) != 0 ? new BannerAdAdapter(1) : inlineAd,
        (mask & 2) != 0 ? new BannerAdAdapter(1) : null);
  }

  public BannerFallbackUnit(InlineAd inlineAd, InlineAd fallback) {
    super(inlineAd, fallback);
    Intrinsics.checkNotNullParameter(inlineAd, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.BANNER;
  }
}
