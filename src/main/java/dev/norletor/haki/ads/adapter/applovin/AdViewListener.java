/*
 * Listens to AppLovin MAX ad views and native ads on behalf of an inline listener. Clicks from
 * both the ad-view path and the native path are forwarded to the listener's onDismissed method.
 * The other view lifecycle events only check that their arguments are non-null. Subclasses supply
 * the load callbacks and pass the same listener to this constructor.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

import dev.norletor.haki.ads.inline.MultiInlineListener;
import dev.norletor.haki.ads.inline.InlineAdListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdViewListener extends MaxNativeAdListener implements MaxAdViewAdListener {
   /**
    * Stays null if the constructor receives null, and both click handlers check for that before
    * forwarding.
    */
   public final InlineAdListener callback;

   public AdViewListener(MultiInlineListener callback) {
      super();
      this.callback = callback;
   }

   public final void onAdClicked(MaxAd p0) {
      // checkNotNullParameter throws before the callback runs if the SDK passes a null ad.
      Intrinsics.checkNotNullParameter(p0, "p0");
      InlineAdListener callback = this.callback;
      if (callback != null) {
         callback.onDismissed();
      }
   }

   public final void onAdCollapsed(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public final void onAdDisplayFailed(MaxAd p0, MaxError p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
   }

   public final void onAdDisplayed(MaxAd maxAd) {
      Intrinsics.checkNotNullParameter(maxAd, "maxAd");
   }

   public final void onAdExpanded(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public final void onAdHidden(MaxAd maxAd) {
      Intrinsics.checkNotNullParameter(maxAd, "maxAd");
   }

   public final void onNativeAdClicked(MaxAd nativeAd) {
      Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
      InlineAdListener callback = this.callback;
      if (callback != null) {
         callback.onDismissed();
      }
   }
}
