/*
 * Turns the outcome of a Pangle interstitial load into one result object for a Kotlin Function1. A
 * loaded ad is wrapped in a Loaded together with a NetworkInfo that pairs the network's toString()
 * with the network. A load error becomes a LoadFailed with ErrorCode.NETWORK_LOAD_FAILED, the SDK
 * message and a NetworkInfo whose name is null. The function is called on both paths with no null
 * check, so it must be non-null.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    /**
     * Gets either a Loaded or a LoadFailed; the receiver distinguishes them by type.
     */
    public final Function1 successCallback;
    public final PangleInterstitialAd adapter;

    public InterstitialLoadListener(
        Function1 successCallback,
        PangleInterstitialAd adapter
    ) {
        this.successCallback = successCallback;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        PangleInterstitialAd adapter = this.adapter;
        Network network = adapter.network();
        String name = adapter.network().toString();
        NetworkInfo networkInfo = new NetworkInfo(name, network);
        successCallback.invoke(
            new Loaded(interstitialAd, networkInfo, 2)
        );
    }

    @Override
    public void onError(int code, String message) {
        // The integer code is not forwarded; only the message is kept in the failure.
        Intrinsics.checkNotNullParameter(message, "message");
        successCallback.invoke(
            new LoadFailed(
                ErrorCode.NETWORK_LOAD_FAILED,
                message,
                new NetworkInfo(null, adapter.network()),
                4
            )
        );
    }
}
