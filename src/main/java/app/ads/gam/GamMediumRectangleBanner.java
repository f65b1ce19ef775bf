/*
 * Serves GAM medium rectangle banners by creating Ad Manager ad views and plain Ad Manager
 * requests; the rest of the banner flow comes from RectangleBannerAdapter.
 */
package app.ads.gam;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import dev.norletor.haki.ads.adapter.admob.RectangleBannerAdapter;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.InlineLayout;

import kotlin.jvm.internal.Intrinsics;

public final class GamMediumRectangleBanner extends RectangleBannerAdapter {
  /**
   * The spec is not consulted; every request is an empty Ad Manager request.
   */
  @Override public final AdRequest createAdRequest(InlineAdSpec spec) {
    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
    Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
    return adRequest;
  }

  @Override
  public final BaseAdView createAdView(Activity context, InlineAdSpec spec) {
    Intrinsics.checkNotNullParameter(context, "context");
    AdManagerAdView adManagerAdView = new AdManagerAdView(context);
    // With no spec, or a spec whose layout is null, the size is MEDIUM_RECTANGLE. Otherwise the
    // layout's own size is used, so a layout always overrides the default rectangle.
    if (spec == null) {
      adManagerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    } else {
      InlineLayout inlineLayout = spec.layout();
      AdSize adSize = inlineLayout != null ? inlineLayout.toAdSize() : AdSize.MEDIUM_RECTANGLE;
      adManagerAdView.setAdSize(adSize);
    }
    return adManagerAdView;
  }

  @Override
  public final Network network() {
    return Network.GAM;
  }

  public GamMediumRectangleBanner(String unitId) {
    super(unitId, 0);
  }
}
