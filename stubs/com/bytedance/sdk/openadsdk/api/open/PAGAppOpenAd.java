// Stand-in for Pangle's PAGAppOpenAd. A load answers Pangle's no-fill error through the
// listener on the main thread, so no instance is ever made and nothing is shown or paid.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGAppOpenAd {
    /**
     * Pangle's SDK may fill and call onAdLoaded; this stub ignores placementId and request.
     */
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        // 20001: Pangle's "no ad" error.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "No ad fill."));
    }

    public abstract void setAdInteractionCallback(PAGAppOpenAdInteractionCallback callback);

    public abstract void show(Activity activity);
}
