/*
 * Relays banner load outcomes from the SDK to the inline listener. On success it reads the
 * mediation source from the banner view's response info and passes the view itself as the loaded
 * ad. On failure it classifies the SDK error code. The same multi-listener is stored both here and
 * in the base class, which handles clicks and impressions, and every path does nothing when that
 * listener is null.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.inline.MultiInlineListener;

public final class InlineBannerListener extends InlineAdListener {
    public final AdmobBanner adapter;
    public final dev.norletor.haki.ads.inline.InlineAdListener listener2;
    /**
     * The banner view whose load this listener reports; onAdLoaded passes it on as the loaded ad.
     */
    public final BaseAdView view;

    public InlineBannerListener(AdmobBanner admobBanner, MultiInlineListener multiInlineListener, BaseAdView baseAdView) {
        super(multiInlineListener);
        this.adapter = admobBanner;
        this.listener2 = multiInlineListener;
        this.view = baseAdView;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ErrorCode code;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "adError");
        AdListener2 adListener = this.listener2;
        if (adListener != null) {
            // Code 3 becomes NETWORK_NO_FILL; any other code becomes NETWORK_LOAD_FAILED.
            if (loadAdError.getCode() == 3) {
                code = ErrorCode.NETWORK_NO_FILL;
            } else {
                code = ErrorCode.NETWORK_LOAD_FAILED;
            }
            adListener.onFailed(new LoadFailed(code, loadAdError, adListener, new NetworkInfo(null, this.adapter.network())));
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceName;
        AdListener2 adListener = this.listener2;
        if (adListener != null) {
            Network network = this.adapter.network();
            BaseAdView baseAdView = this.view;
            ResponseInfo responseInfo = baseAdView.getResponseInfo();
            // Either the response info or its loaded adapter entry may be null. Both cases give a
            // null source name, and the network is still reported.
            if (responseInfo == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null) {
                adSourceName = null;
            } else {
                adSourceName = loadedAdapterResponseInfo.getAdSourceName();
            }
            NetworkInfo networkInfo = new NetworkInfo(adSourceName, network);
            adListener.onLoaded(new Loaded(baseAdView, adListener, networkInfo));
        }
    }
}
