/*
 * Converts interstitial load callbacks from the Google Mobile Ads SDK into the library's Loaded
 * and LoadFailed results and passes each one to the stored callback. The reported network always
 * comes from the owning interstitial adapter. On success, the ad source name comes from the
 * response's loaded adapter info when that info is present.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    /**
     * Takes a single argument, the result object; its return value is ignored.
     */
    public final kotlin.jvm.functions.Function1 callback;
    public final AdmobInterstitial adapter;

    public InterstitialLoadListener(kotlin.jvm.functions.Function1 adLoadCallback, AdmobInterstitial admobInterstitial) {
        this.callback = adLoadCallback;
        this.adapter = admobInterstitial;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorCode code;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
        // Code 3 maps to NETWORK_NO_FILL and every other code maps to NETWORK_LOAD_FAILED. The
        // source name is left null because no adapter served an ad.
        if (loadAdError.getCode() == 3) {
            code = ErrorCode.NETWORK_NO_FILL;
        } else {
            code = ErrorCode.NETWORK_LOAD_FAILED;
        }
        LoadFailed result = new LoadFailed(code, loadAdError, new NetworkInfo(null, this.adapter.network()), 4);
        this.callback.invoke(result);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd ad) {
        String adSourceName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "ad");
        Network network = this.adapter.network();
        // A null loaded adapter entry leaves the source name null; the Loaded still carries the ad
        // and the network.
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            adSourceName = null;
        } else {
            adSourceName = loadedAdapterResponseInfo.getAdSourceName();
        }
        NetworkInfo networkInfo = new NetworkInfo(adSourceName, network);
        Loaded loaded = new Loaded(ad, networkInfo, 2);
        this.callback.invoke(loaded);
    }
}
