// Stand-in for Pangle's PAGBannerAdLoadListener: the result of a PAGBannerAd load.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
