// Stand-in for Pangle's PAGRewardedAd. A load answers Pangle's no-fill error through the
// listener on the main thread, so no instance is ever made and nothing is shown or paid.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGRewardedAd {
    /**
     * Pangle's SDK may fill and call onAdLoaded; this stub ignores placementId and request.
     */
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        // 20001: Pangle's "no ad" error.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "No ad fill."));
    }

    public abstract void setAdInteractionCallback(PAGRewardedAdInteractionCallback callback);

    public abstract void show(Activity activity);
}
