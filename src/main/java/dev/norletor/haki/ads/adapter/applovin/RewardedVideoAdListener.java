/*
 * Reports the outcome of a MaxRewardedAd load to a callback function. Success yields Loaded with
 * the rewarded ad and the serving network, and failure yields LoadFailed with NETWORK_LOAD_FAILED.
 * Reward, display, click, hide and video progress events only check their arguments, so this
 * listener carries no show-time events.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoAdListener implements MaxRewardedAdListener {
   public final kotlin.jvm.functions.Function1 callback;
   public final AppLovinRewardedAdapter adapter;
   /**
    * The ad object handed back in Loaded, used instead of the MaxAd passed to the SDK callback.
    */
   public final MaxRewardedAd rewardedAd;

   public RewardedVideoAdListener(kotlin.jvm.functions.Function1 callback, AppLovinRewardedAdapter adapter, MaxRewardedAd rewardedAd) {
      super();
      this.callback = callback;
      this.adapter = adapter;
      this.rewardedAd = rewardedAd;
   }

   /**
    * Rewards are only null-checked here and never reach the callback.
    */
   public void onUserRewarded(MaxAd p0, MaxReward p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
   }

   /**
    * errorMsg is validated but dropped; the network in NetworkInfo comes from adapter.network().
    */
   public void onAdLoadFailed(String errorMsg, MaxError error) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      Intrinsics.checkNotNullParameter(error, "error");
      (callback).invoke(new LoadFailed(ErrorCode.NETWORK_LOAD_FAILED, error, new NetworkInfo(null, adapter.network()), 4));
   }

   public void onAdLoaded(MaxAd maxAd) {
      Intrinsics.checkNotNullParameter(maxAd, "maxAd");
      (callback).invoke(new Loaded(rewardedAd, new NetworkInfo(maxAd.getNetworkName(), adapter.network()), 2));
   }

   public void onAdClicked(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public void onAdDisplayed(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public void onAdHidden(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public void onAdDisplayFailed(MaxAd p0, MaxError p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
   }

   public void onRewardedVideoStarted(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }

   public void onRewardedVideoCompleted(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
   }
}
