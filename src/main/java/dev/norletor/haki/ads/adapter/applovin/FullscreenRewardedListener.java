/*
 * Forwards rewarded-ad events from the MAX SDK to a fullscreen callback. Rewards, loads, clicks,
 * display, hide and display failures each map to one or two callback methods. Every forward is
 * skipped when the callback is null. Load failures and the video start and complete events only
 * check their arguments.
 */
package dev.norletor.haki.ads.adapter.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenRewardedListener implements MaxRewardedAdListener {

   public final FullscreenCallback callback;

   public FullscreenRewardedListener(CompositeFullscreenCallback listener) {
      super();
      this.callback = listener;
   }

   public void onUserRewarded(MaxAd p0, MaxReward reward) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(reward, "reward");
      var cb = callback;
      if (cb == null) return;
      // The MaxReward is passed as is, so the callback receives the SDK reward object.
      cb.onPayload(reward);
   }

   public void onAdLoaded(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      var cb = callback;
      if (cb == null) return;
      // Wraps the MaxAd from this event, not a MaxRewardedAd, with null as the second argument.
      cb.onLoaded(new Loaded(p0, null, 6));
   }

   public void onAdClicked(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      var cb = callback;
      if (cb == null) return;
      cb.onDismissed();
   }

   public void onAdDisplayed(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      var cb = callback;
      if (cb == null) return;
      // Each display event calls onShown first and then onDismissed2.
      cb.onShown();
      cb.onDismissed2();
   }

   public void onAdHidden(MaxAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      var cb = callback;
      if (cb == null) return;
      // Hiding the ad calls onShown2, not a dismiss method.
      cb.onShown2();
   }

   public void onAdDisplayFailed(MaxAd p0, MaxError error) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(error, "error");
      var cb = callback;
      if (cb == null) return;
      // Display failures are reported through onResult, with SHOW_FAILED as the code and the
      // MaxError as the cause.
      cb.onResult(new ShowFailed(ErrorCode.SHOW_FAILED, error));
   }

   /**
    * Load failures are not forwarded, so the callback hears nothing when a load fails.
    */
   public void onAdLoadFailed(String p0, MaxError p1) {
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
