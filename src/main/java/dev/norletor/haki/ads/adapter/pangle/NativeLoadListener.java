/*
 * Reports the outcome of a Pangle native ad load to an InlineAdListener. On success it reports a
 * Loaded that holds the native ad, the listener itself and a NetworkInfo named after the adapter's
 * network. On error it reports a LoadFailed with ErrorCode.NETWORK_LOAD_FAILED, the SDK message,
 * the listener and a NetworkInfo whose name is null. When the listener is null, both outcomes are
 * silently dropped after the parameter check.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.InlineAdListener;
import dev.norletor.haki.ads.inline.MultiInlineListener;
import kotlin.jvm.internal.Intrinsics;

public final class NativeLoadListener implements PAGNativeAdLoadListener {

    public final InlineAdListener callback;
    public final PangleNative adapter;

    public NativeLoadListener(MultiInlineListener callback, PangleNative adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(PAGNativeAd nativeAd) {
        // Throws on a null ad even when the listener is null and nothing would be reported.
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");

        if (callback != null) {
            PangleNative adapter = this.adapter;
            Network network = adapter.network();
            // The display name is the network's toString(), so the name and the network value
            // always agree.
            String name = network.toString();
            NetworkInfo networkInfo = new NetworkInfo(name, network);
            callback.onLoaded(new Loaded(nativeAd, callback, networkInfo));
        }
    }

    @Override
    public void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The SDK's integer code is discarded; only the message travels in the LoadFailed.
        if (callback != null) {
            ErrorCode errorCode = ErrorCode.NETWORK_LOAD_FAILED;
            LoadFailed loadFailed = new LoadFailed(errorCode, message, callback, new NetworkInfo(null, adapter.network()));
            callback.onFailed(loadFailed);
        }
    }
}
