/*
 * Turns app-open load results from the Google Mobile Ads SDK into the library's result objects and
 * hands each one to the stored callback. A failure becomes a LoadFailed that carries the adapter's
 * network and no ad source name. A success becomes a Loaded that wraps the ad together with the
 * mediation source that served it.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;

public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final kotlin.jvm.functions.Function1 callback;
    public final AdmobAppOpen adapter;

    public AppOpenLoadListener(kotlin.jvm.functions.Function1 adLoadCallback, AdmobAppOpen admobAppOpen) {
        this.callback = adLoadCallback;
        this.adapter = admobAppOpen;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorCode code;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
        // SDK code 3 means no fill and is reported as NETWORK_NO_FILL; any other code, such as 0
        // or 2, is reported as a generic load failure.
        if (loadAdError.getCode() == 3) {
            code = ErrorCode.NETWORK_NO_FILL;
        } else {
            code = ErrorCode.NETWORK_LOAD_FAILED;
        }
        LoadFailed result = new LoadFailed(code, loadAdError, new NetworkInfo(null, this.adapter.network()), 4);
        this.callback.invoke(result);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(AppOpenAd ad) {
        String adSourceName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "ad");
        Network network = this.adapter.network();
        // The loaded adapter response info may be null; the source name then stays null, but the
        // network is still reported.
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
