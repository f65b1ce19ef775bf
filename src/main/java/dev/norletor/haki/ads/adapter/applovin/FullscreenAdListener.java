/*
 * Shared MAX listener for app-open and interstitial loads. The variant chosen at construction
 * decides which adapter and ad types the load handlers cast to. Each load outcome is wrapped in
 * Loaded or LoadFailed and handed to the callback function. Display, click, hide and
 * display-failure events only validate their arguments. The adapter and ad must match the variant,
 * or the casts throw ClassCastException.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.functions.Function1;
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAdListener implements MaxAdListener {
   /**
    * Invoked once per load event, with a Loaded on success or a LoadFailed on failure.
    */
   public final Function1 callback;
   public final AdmobAdapterBase adapter;
   /**
    * The SDK ad object reported back in Loaded: cast to MaxAppOpenAd when variant is 0 and to
    * MaxInterstitialAd otherwise.
    */
   public final Object ad;
   // 0 handles app open ads, any other value handles interstitial ads
   public final int variant;

   public FullscreenAdListener(Function1 callback, AdmobAdapterBase adapter, Object ad, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.adapter = adapter;
      this.ad = ad;
   }

   public void onAdLoadFailed(String errorMsg, MaxError error) {
      // Both branches build the same LoadFailed; only the adapter cast differs, and that adapter
      // supplies the network for NetworkInfo.
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            // The error message string is checked but not passed on; the MaxError becomes the
            // cause kept in LoadFailed.
            Intrinsics.checkNotNullParameter(error, "error");
            (callback).invoke(new LoadFailed(ErrorCode.NETWORK_LOAD_FAILED, error, new NetworkInfo(null, ((AppLovinAppOpenAdapter)adapter).network()), 4));
            return;
         default:
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            Intrinsics.checkNotNullParameter(error, "error");
            (callback).invoke(new LoadFailed(ErrorCode.NETWORK_LOAD_FAILED, error, new NetworkInfo(null, ((AppLovinInterstitialAdapter)adapter).network()), 4));
      }
   }

   public void onAdLoaded(MaxAd maxAd) {
      // For example, a variant of 2 falls to default, so the ad is cast to MaxInterstitialAd and
      // maxAd's network name is paired with the interstitial adapter's network.
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(maxAd, "maxAd");
            (callback).invoke(new Loaded(
                  ((MaxAppOpenAd)ad),
                  new NetworkInfo(maxAd.getNetworkName(), ((AppLovinAppOpenAdapter)adapter).network()), 2
               )
            );
            return;
         default:
            Intrinsics.checkNotNullParameter(maxAd, "maxAd");
            (callback).invoke(new Loaded(
                  ((MaxInterstitialAd)ad),
                  new NetworkInfo(maxAd.getNetworkName(), ((AppLovinInterstitialAdapter)adapter).network()), 2
               )
            );
      }
   }

   /**
    * This and the remaining handlers do nothing beyond null checks, so showing, clicking or hiding
    * these ads sends nothing to the callback.
    */
   public void onAdDisplayed(MaxAd p0) {
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(p0, "p0");
            return;
         default:
            Intrinsics.checkNotNullParameter(p0, "p0");
      }
   }

   public void onAdClicked(MaxAd p0) {
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(p0, "p0");
            return;
         default:
            Intrinsics.checkNotNullParameter(p0, "p0");
      }
   }

   public void onAdHidden(MaxAd p0) {
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(p0, "p0");
            return;
         default:
            Intrinsics.checkNotNullParameter(p0, "p0");
      }
   }

   public void onAdDisplayFailed(MaxAd p0, MaxError p1) {
      switch (variant) {
         case 0 :
            Intrinsics.checkNotNullParameter(p0, "p0");
            Intrinsics.checkNotNullParameter(p1, "p1");
            return;
         default:
            Intrinsics.checkNotNullParameter(p0, "p0");
            Intrinsics.checkNotNullParameter(p1, "p1");
      }
   }
}
