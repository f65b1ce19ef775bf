// Stand-in for Pangle's PAGBannerAd. A load answers Pangle's no-fill error through the listener on
// the main thread, so no instance is ever made and nothing is shown or paid.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {
    /**
     * Pangle's SDK may fill and call onAdLoaded; this stub ignores placementId and request.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        // 20001: Pangle's "no ad" error.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "No ad fill."));
    }

    public abstract void setAdInteractionCallback(PAGBannerAdInteractionCallback callback);

    public abstract View getBannerView();
}
