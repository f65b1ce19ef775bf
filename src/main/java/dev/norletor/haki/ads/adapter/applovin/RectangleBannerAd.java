/*
 * Medium-rectangle variant of the AppLovin banner adapter. It builds an MREC MaxAdView sized 300
 * by 250 dp and reports BANNER_RECTANGLE as its type.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;

import kotlin.jvm.internal.Intrinsics;

public final class RectangleBannerAd extends AppLovinBannerAdapter implements BannerRectangle {
   public RectangleBannerAd(String unitId) {
      super(unitId, 0);
      Intrinsics.checkNotNullParameter(unitId, "unitId");
   }

   @Override
   public MaxAdView createAdView(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      MaxAdView adView = new MaxAdView(unitId, MaxAdFormat.MREC, context);
      // dpToPx scales by screen density, so on a screen with density 2.0 the view is 600 by 500
      // pixels.
      int width = AppLovinSdkUtils.dpToPx(context, 300);
      int height = AppLovinSdkUtils.dpToPx(context, 250);
      // Fixed pixel sizes keep the view at the MREC size instead of letting it match its parent.
      adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
      return adView;
   }

   @Override
   public AdType type() {
      return AdType.BANNER_RECTANGLE;
   }

   // The int argument is ignored.
   public RectangleBannerAd(String unitId, int mask) {
      super(unitId, 0);
   }
}
