package app.ads.gam;

import adsize.AdaptiveBannerSizeKt;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import dev.norletor.haki.ads.adapter.admob.AdmobBanner;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.InlineLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Banner that loads through an AdManagerAdView and an AdManagerAdRequest and reports GAM as its
 * network.
 */
public class GamBanner extends AdmobBanner {
  public GamBanner(
      String unitId) {
    super(unitId);
    Intrinsics.checkNotNullParameter(unitId, "unitId");
  }

  @Override public final BaseAdView createAdView(
      Activity context,
      InlineAdSpec spec) {
    Intrinsics.checkNotNullParameter(context, "context");
    AdManagerAdView adManagerAdView = new AdManagerAdView(context);
    // With no spec, or a spec without a layout, the size falls back to the adaptive banner size. A layout
    // from the spec always wins.
    if (spec == null) {
      adManagerAdView.setAdSize(AdaptiveBannerSizeKt.adaptiveBannerSize(context));
    } else {
      InlineLayout inlineLayout = spec.layout();
      adManagerAdView.setAdSize(
          inlineLayout != null
              ? inlineLayout.toAdSize()
              : AdaptiveBannerSizeKt.adaptiveBannerSize(context));
    }
    return adManagerAdView;
  }

  @Override
  public AdRequest createAdRequest(InlineAdSpec spec) {
    // The spec is ignored. Every call returns a new Ad Manager request with no extras.
    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
    Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
    return adRequest;
  }

  @Override public Network network() {
    return Network.GAM;
  }

  // The second argument is ignored; the base class always receives 0.
  public GamBanner(String unitId, int flags) {
    super(unitId);
  }
}
