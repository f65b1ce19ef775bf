// Stand-in for Audience Network's RewardedInterstitialAd (com.facebook.ads), which the served SDK
// 5.8.0 does not have (it has no class of this name, so none clashes). A load answers Audience
// Network's no-fill error through the listener on the main thread; nothing is shown or paid.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedInterstitialAd {
    private final String placementId;

    public RewardedInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    // No ad is ever loaded, so there is no ad to pass along with the error.
    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        // Audience Network's SDK requests an ad for the placement and reports a fill through
        // onAdLoaded, passing the ad itself to the listener; this stub ignores the placement and
        // passes null as the ad.
        RewardedInterstitialAdListener listener = config.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(null, AdError.NO_FILL));
        }
    }

    // Nothing is loaded, so nothing is shown.
    public boolean show() {
        return false;
    }

    public static final class RewardedInterstitialAdLoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }

    public static final class RewardedInterstitialLoadAdConfig {
        final RewardedInterstitialAdListener listener;

        RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
