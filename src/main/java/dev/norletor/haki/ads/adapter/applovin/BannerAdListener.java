/*
 * Completes AdViewListener for a MaxAdView banner. Load success and failure from the SDK become
 * Loaded and LoadFailed results for the inline listener, while clicks go through the inherited
 * handlers. The view given at construction is the one reported as loaded, so the listener must be
 * built for the same view it is attached to.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.MultiInlineListener;
import dev.norletor.haki.ads.inline.InlineAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdViewListener {
   public final AppLovinBannerAdapter owner;
   /**
    * Holds the same object as the inherited callback field, and only the load handlers read it.
    */
   public final InlineAdListener callback2;
   public final MaxAdView view;

   public BannerAdListener(AppLovinBannerAdapter owner, MultiInlineListener callback, MaxAdView view) {
      super(callback);
      this.owner = owner;
      this.callback2 = callback;
      this.view = view;
   }

   public void onAdLoadFailed(String p0, MaxError p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      InlineAdListener callback = callback2;
      if (callback != null) {
         final InlineAdListener listener = callback;
         // No serving network name is known on failure, so NetworkInfo gets null and only the
         // APPLOVIN network.
         final ErrorCode code = ErrorCode.NETWORK_LOAD_FAILED;
         final MaxError cause = p1;
         listener.onFailed(new LoadFailed(
               code, cause, listener, new NetworkInfo(null, Network.APPLOVIN)
            )
         );
      }
   }

   public void onAdLoaded(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      InlineAdListener callback = callback2;
      if (callback != null) {
         final InlineAdListener listener = callback;
         // getNetworkName gives the network that actually served the ad, which can be a mediated
         // network rather than AppLovin itself.
         final MaxAdView adView = view;
         listener.onLoaded(new Loaded(
               adView, listener, new NetworkInfo(p0.getNetworkName(), Network.APPLOVIN)
            )
         );
      }
   }
}
