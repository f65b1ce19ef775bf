/*
 * Rectangle-banner unit that holds a primary ad and a fallback and reports BANNER_RECTANGLE as its
 * type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.BannerRectangleAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;
import kotlin.jvm.internal.Intrinsics;

public final class BannerRectangleFallbackUnit extends HakiInline implements BannerRectangle {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public BannerRectangleFallbackUnit(BannerRectangle rectangle, int mask) {
    // Mask 3, as MediationGroup passes, discards the given rectangle and builds a new adapter for
    // each slot; with bit 1 set the first argument may be null.
    this((mask & 1) != 0 ? new BannerRectangleAdAdapter(1) : rectangle,
        (mask & 2) != 0 ? new BannerRectangleAdAdapter(1) : null);
  }

  public BannerRectangleFallbackUnit(BannerRectangle rectangle, BannerRectangle fallback) {
    super(rectangle, fallback);
    Intrinsics.checkNotNullParameter(rectangle, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final AdType type() {
    return AdType.BANNER_RECTANGLE;
  }
}
