/*
 * Collapsible-banner unit pairing a primary banner with a fallback, reporting BANNER_COLLAPSIBLE
 * as its type.
 */
package dev.norletor.haki.ads.factory;

import app.ads.BannerCollapsibleAdAdapter;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import kotlin.jvm.internal.Intrinsics;

public final class BannerCollapsibleFallbackUnit extends HakiInline implements BannerCollapsible {

  // Bit 1 of the mask substitutes the default unit, bit 2 the default fallback.
  public BannerCollapsibleFallbackUnit(BannerCollapsible collapsible, int mask) {
    // Mask 3, as MediationGroup passes, ignores the given banner and builds a separate adapter for
    // each slot.
    this((mask & 1) != 0 ? new BannerCollapsibleAdAdapter(1) : collapsible,
        (mask & 2) != 0 ? new BannerCollapsibleAdAdapter(1) : null);
  }

  public BannerCollapsibleFallbackUnit(BannerCollapsible collapsible, BannerCollapsible fallback) {
    super(collapsible, fallback);
    Intrinsics.checkNotNullParameter(collapsible, "unit");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
  }

  @Override
  public final BannerCollapsible position(BannerCollapsible.Position position) {
    Intrinsics.checkNotNullParameter(position, "position");
    // Only the primary unit gets the position; the fallback keeps its own, and the caller receives
    // the primary unit's return value rather than this wrapper.
    return ((BannerCollapsible) unit).position(position);
  }

  @Override
  public final AdType type() {
    return AdType.BANNER_COLLAPSIBLE;
  }
}
