/*
 * Handles MAX native ad loads for AppLovinNativeAdapter. When a native ad view loads, a block that
 * calls the listener's onDismissed is applied across that view tree. The ad and its view are then
 * reported together as a Loaded pair. A native load failure becomes a LoadFailed. The generic
 * onAdLoaded and onAdLoadFailed callbacks only check their arguments, so results arrive only
 * through the native path.
 */
package dev.norletor.haki.ads.adapter.applovin;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.MultiInlineListener;
import dev.norletor.haki.ads.inline.InlineAdListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import util.ClassLoaders;

public final class NativeAdListener2 extends AdViewListener {
   public final AppLovinNativeAdapter owner;
   public final InlineAdListener callback3;

   public NativeAdListener2(AppLovinNativeAdapter owner, MultiInlineListener callback) {
      super(callback);
      this.owner = owner;
      this.callback3 = callback;
   }

   public void onAdLoadFailed(String p0, MaxError p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
   }

   public void onAdLoaded(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
      // Only nativeAd is required to be non-null; a null nativeAdView skips the view walk but is
      // still placed in the Pair.
      Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
      InlineAdListener callback = callback3;
      if (nativeAdView != null) {
         final MaxNativeAdView maxNativeAdView = nativeAdView;
         final InlineAdListener callback2 = callback;
         // Applies the block to the ad view and all of its children.
         ClassLoaders.recursively(maxNativeAdView, true, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View child) {
               Intrinsics.checkNotNullParameter(child, "$this$recursively");
               InlineAdListener listener = callback2;
               if (listener != null) {
                  listener.onDismissed();
               }
               return Unit.INSTANCE;
            }
         });
      }

      if (callback != null) {
         final InlineAdListener listener = callback;
         final MaxAd ad = nativeAd;
         // The Pair gives the consumer both the MaxAd and its rendered view from one Loaded
         // result, and the network name is taken from the ad.
         listener.onLoaded(new Loaded(
               new Pair<MaxAd, MaxNativeAdView>(ad, nativeAdView), listener, new NetworkInfo(nativeAd.getNetworkName(), Network.APPLOVIN)
            )
         );
      }
   }

   /**
    * Mirrors the banner failure path: NETWORK_LOAD_FAILED with the MaxError as the cause and no
    * serving network name.
    */
   public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
      Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
      Intrinsics.checkNotNullParameter(error, "error");
      InlineAdListener callback = callback3;
      if (callback != null) {
         final InlineAdListener listener = callback;
         final ErrorCode code = ErrorCode.NETWORK_LOAD_FAILED;
         final MaxError cause = error;
         listener.onFailed(new LoadFailed(
               code, cause, listener, new NetworkInfo(null, Network.APPLOVIN)
            )
         );
      }
   }
}
