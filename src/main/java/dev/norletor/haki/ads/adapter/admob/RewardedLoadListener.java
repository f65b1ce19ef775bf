/*
 * Turns rewarded-ad load results from the SDK into Loaded or LoadFailed objects for the stored
 * callback, in one of two modes chosen by the variant. Variant 0 uses the adapter's own network
 * and separates no fill, code 3, from other failures. Any other variant requires the adapter to be
 * the GAM rewarded type, reports GAM, and reports every failure as NETWORK_LOAD_FAILED. In both
 * modes a success carries the ad and the mediation source name when one is present.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;

import app.ads.gam.GamRewardedAdapter;

public final class RewardedLoadListener extends RewardedAdLoadCallback {
    // 0 for the AdMob adapter, otherwise the adapter is a GAM one.
    public final int variant;
    /**
     * Receives exactly one result object per load outcome; whatever it returns is ignored.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Declared as the AdMob rewarded adapter; non-zero variants also cast it to the GAM rewarded
     * adapter, which throws ClassCastException for any other type.
     */
    public final AdmobRewardedAdapter adapter;

    public RewardedLoadListener(kotlin.jvm.functions.Function1 adLoadCallback, AdmobRewardedAdapter admobRewardedAdapter, int variant) {
        this.variant = variant;
        this.callback = adLoadCallback;
        this.adapter = admobRewardedAdapter;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorCode code;
        int variant = this.variant;
        ErrorCode defaultCode = ErrorCode.NETWORK_LOAD_FAILED;
        AdmobAdapterBase admobAdapterBase = this.adapter;
        kotlin.jvm.functions.Function1 adLoadCallback = this.callback;
        switch (variant) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
                // Code 3 maps to NETWORK_NO_FILL. Every other code, such as 0 or 2, keeps the
                // default NETWORK_LOAD_FAILED.
                if (loadAdError.getCode() == 3) {
                    code = ErrorCode.NETWORK_NO_FILL;
                } else {
                    code = defaultCode;
                }
                LoadFailed result = new LoadFailed(code, loadAdError, new NetworkInfo(null, admobAdapterBase.network()), 4);
                adLoadCallback.invoke(result);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
                GamRewardedAdapter gamRewardedAdapter = (GamRewardedAdapter) admobAdapterBase;
                gamRewardedAdapter.getClass();
                // Every failure, code 3 included, is reported as NETWORK_LOAD_FAILED under the GAM
                // network with no source name.
                LoadFailed result = new LoadFailed(defaultCode, loadAdError, new NetworkInfo(null, Network.GAM), 4);
                adLoadCallback.invoke(result);
                return;
            }
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(RewardedAd ad) {
        int variant = this.variant;
        AdmobAdapterBase admobAdapterBase = this.adapter;
        kotlin.jvm.functions.Function1 adLoadCallback = this.callback;
        String missingSourceName = null;
        switch (variant) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "ad");
                Network network = admobAdapterBase.network();
                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                // When no loaded adapter entry exists, the source name is null, but the callback
                // still receives the ad.
                String adSourceName = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : missingSourceName;
                NetworkInfo networkInfo = new NetworkInfo(adSourceName, network);
                adLoadCallback.invoke(new Loaded(ad, networkInfo, 2));
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "ad");
                // The same cast as in the failure path; an adapter that is not the GAM type stops
                // the success from reaching the callback.
                GamRewardedAdapter gamRewardedAdapter = (GamRewardedAdapter) admobAdapterBase;
                gamRewardedAdapter.getClass();
                // GAM is used directly instead of the adapter's network(), so both results of this
                // variant are tagged GAM.
                Network gam = Network.GAM;
                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceName = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : missingSourceName;
                NetworkInfo networkInfo = new NetworkInfo(adSourceName, gam);
                adLoadCallback.invoke(new Loaded(ad, networkInfo, 2));
                return;
            }
        }
    }
}
