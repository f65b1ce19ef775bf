/*
 * Handles a Pangle banner load and reports the result to an InlineAdListener. On success it first
 * attaches a BannerInteractionCallback to the ad, then reports a Loaded that holds the ad, the
 * listener and a NetworkInfo named after the adapter's network. On error it reports a LoadFailed
 * with ErrorCode.NETWORK_LOAD_FAILED and an unnamed NetworkInfo. With a null listener nothing is
 * reported, though on success the interaction callback is still attached.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;
import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadListener implements PAGBannerAdLoadListener {

    public final InlineAdListener callback;
    public final PangleBannerAdapter adapter;

    public BannerLoadListener(MultiInlineListener listener, PangleBannerAdapter adapter) {
        this.callback = listener;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(PAGBannerAd bannerAd) {
        Intrinsics.checkNotNullParameter(bannerAd, "bannerAd");
        // Attached before the result is reported, so show and click events reach the listener from
        // the first display.
        bannerAd.setAdInteractionCallback(new BannerInteractionCallback(callback));
        
        // Emitir el resultado
        if (callback != null) {
            // Crear NetworkInfo
            NetworkInfo networkInfo = new NetworkInfo(
                adapter.network().toString(),
                adapter.network()
            );
            
            callback.onLoaded(new Loaded(bannerAd, callback, networkInfo));
        }
    }

    @Override
    public void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The SDK's numeric code is dropped; only the message reaches the LoadFailed.
        if (callback != null) {
            ErrorCode errorCode = ErrorCode.NETWORK_LOAD_FAILED;
            LoadFailed loadFailed = new LoadFailed(
                errorCode,
                message,
                callback,
                new NetworkInfo(null, adapter.network())
            );
            callback.onFailed(loadFailed);
        }
    }
}
