/*
 * Shared base class for Meta rewarded-interstitial listeners. It forwards SDK show-time events to
 * the FullscreenCallback in listener, which stays null until assigned. An impression triggers both
 * onShown and onDismissed2, a close triggers onShown2, and a click triggers onDismissed. Paid
 * events are only checked for null, and subclasses supply the load and error handlers.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedInterstitialAdListener;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;

import timber.log.Timber;

public abstract class MetaRewardedListener implements RewardedInterstitialAdListener, AdListener2 {

    @Override
    public final void onEvent(Object paidObject) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paidObject, "paidObject");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The same listener reference receives both calls in turn, first through the AdListener2
        // view and then through the FullscreenCallback view.
        AdListener2 adListener = this.listener;
        if (adListener != null) {
            adListener.onShown();
        }
        FullscreenCallback fullscreenCallback = this.listener;
        if (fullscreenCallback != null) {
            fullscreenCallback.onDismissed2();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdListener2 adListener = this.listener;
        if (adListener != null) {
            adListener.onDismissed();
        }
    }

    //callback
    public FullscreenCallback listener;

    // RewardedInterstitialAdListener

    @Override
    public final void onRewardedInterstitialClosed() {
        Timber.Forest.d("MetaRewardedInterstitial: onRewardedInterstitialClosed");
        // Closing the ad reports onShown2 and nothing else.
        FullscreenCallback fullscreenCallback = this.listener;
        if (fullscreenCallback != null) {
            fullscreenCallback.onShown2();
        }
    }

    /**
     * Completion calls onShown2 first and then onPayload with a null reward. Both are skipped if
     * listener is null.
     */
    @Override
    public final void onRewardedInterstitialCompleted() {
        Timber.Forest.d("MetaRewardedInterstitial: onRewardedInterstitialCompleted");
        FullscreenCallback fullscreenCallback = this.listener;
        if (fullscreenCallback != null) {
            fullscreenCallback.onShown2();
        }
        // The field is read again here, so a callback that clears listener inside onShown2 stops
        // the reward call.
        FullscreenCallback rewardCallback = this.listener;
        if (rewardCallback != null) {
            rewardCallback.onPayload(null);
        }
    }

}
