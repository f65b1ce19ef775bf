/*
 * Collapsible banner variant of the AppLovin banner adapter that reports BANNER_COLLAPSIBLE as its
 * type.
 */
package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsibleBannerAd extends AppLovinBannerAdapter implements BannerCollapsible {
   public CollapsibleBannerAd(String unitId) {
      // Both constructors pass 0 as the second super argument.
      super(unitId, 0);
      Intrinsics.checkNotNullParameter(unitId, "unitId");
   }

   @Override
   public BannerCollapsible position(Position position) {
      // Only checks the position for null and returns this; the position is neither stored nor
      // used, so callers can chain the call but nothing changes.
      Intrinsics.checkNotNullParameter(position, "position");
      return this;
   }

   @Override
   public AdType type() {
      return AdType.BANNER_COLLAPSIBLE;
   }

   // The int argument is ignored.
   public CollapsibleBannerAd(String unitId, int mask) {
      super(unitId, 0);
   }
}
