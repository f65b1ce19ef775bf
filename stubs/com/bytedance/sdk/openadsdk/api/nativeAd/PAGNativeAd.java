// Stand-in for Pangle's PAGNativeAd. A load answers Pangle's no-fill error through the listener on
// the main thread, so no instance is ever made and nothing is shown or paid.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PAGNativeAd {
    /**
     * Pangle's SDK may fill and call onAdLoaded; this stub ignores placementId and request.
     */
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        // 20001: Pangle's "no ad" error.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "No ad fill."));
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void showPrivacyActivity();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, View dislikeView, PAGNativeAdInteractionCallback callback);
}
