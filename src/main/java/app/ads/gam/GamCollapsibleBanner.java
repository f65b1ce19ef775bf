/*
 * Serves GAM banners in the collapsible format, anchored at a fixed Position. The ad view sizing
 * comes from GamBanner. The request is overridden so that the position is sent as an AdMob network
 * extra, and the ad type is reported as collapsible.
 */
package app.ads.gam;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import dev.norletor.haki.ads.base.AdRequest2;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import dev.norletor.haki.ads.inline.InlineAdSpec;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class GamCollapsibleBanner extends GamBanner implements BannerCollapsible {
  public final Position position;
  @Override
  public AdType type() {
    return AdType.BANNER_COLLAPSIBLE;
  }

  @Override public final AdRequest createAdRequest(InlineAdSpec spec) {
    AdRequest.Builder builder = new AdRequest.Builder();
    AdRequest2 request;
    // The extra is added unless the spec's request explicitly sets isCollapsible to false. A null
    // spec, a null request, or an isCollapsible of true or null all still get it.
    if (spec == null || (request = spec.request()) == null || !Intrinsics.areEqual(request.isCollapsible, false)) {
      Bundle extras = new Bundle();
      // Locale.ROOT keeps the lowercased enum name the same whatever the device locale, so
      // locale-specific case rules cannot change the value sent.
      String lowerCase = position.name().toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
      extras.putString("collapsible", lowerCase);
      builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
    AdRequest build = builder.build();
    Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .a…   }\n            .build()");
    return build;
  }

  /**
   * Returns a new banner with the same unit ID, because the position field is final and cannot be
   * changed in place.
   */
  @Override public final BannerCollapsible position(Position position) {
    return new GamCollapsibleBanner(this.unitId, position);
  }

  @Override
  public final Network network() {
    return Network.GAM;
  }

  public GamCollapsibleBanner(String unitId, Position position) {
    super(unitId, 0);
    Intrinsics.checkNotNullParameter(unitId, "unitId");
    Intrinsics.checkNotNullParameter(position, "position");
    this.position = position;
  }
}
