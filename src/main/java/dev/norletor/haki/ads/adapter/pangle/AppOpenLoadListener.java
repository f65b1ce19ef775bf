/*
 * Turns the outcome of a Pangle app open load into one result object passed to a Kotlin Function1.
 * Success wraps the SDK ad with a NetworkInfo named after the adapter's network. An error becomes
 * a LoadFailed with ErrorCode.NETWORK_LOAD_FAILED, the SDK message and a NetworkInfo whose name is
 * null. The function is invoked on both paths without a null check, so it must be non-null.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {

    /**
     * Receives either a Loaded or a LoadFailed, so the receiver has to tell them apart by type.
     */
    public final Function1 successCallback;
    public final PangleAppOpenAd adapter;

    public AppOpenLoadListener(
        Function1 successCallback,
        PangleAppOpenAd adapter
    ) {
        this.successCallback = successCallback;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(PAGAppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
        PangleAppOpenAd adapter = this.adapter;
        Network network = adapter.network();
        // The display name is the network's toString(), paired with the same network value.
        String name = adapter.network().toString();
        NetworkInfo networkInfo = new NetworkInfo(name, network);
        successCallback.invoke(
            new Loaded(appOpenAd, networkInfo, 2)
        );
    }

    @Override
    public void onError(int code, String message) {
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
