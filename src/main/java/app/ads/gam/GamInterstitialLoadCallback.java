/*
 * Turns an Ad Manager interstitial load outcome into this library's result objects and passes them
 * to the stored function. On failure it passes a LoadFailed carrying NETWORK_LOAD_FAILED and the
 * SDK error. On success it passes a Loaded holding the ad. Both carry a NetworkInfo marked GAM.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.ads.base.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class GamInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
  /**
   * The function given to loadNew; each outcome reported by the SDK is delivered to it as a single
   * result object.
   */
  public final Function1 callback;
  public final GamInterstitialAdapter adapter;

  public GamInterstitialLoadCallback(Function1 callback, GamInterstitialAdapter adapter) {
    this.callback = callback;
    this.adapter = adapter;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError adError) {
    Intrinsics.checkNotNullParameter(adError, "adError");
    ErrorCode errorCode = ErrorCode.NETWORK_LOAD_FAILED;
    GamInterstitialAdapter failed = this.adapter;
    // getClass() only forces a null check on the adapter; its result is unused.
    failed.getClass();
    // A failed load has no ad source, so NetworkInfo gets null as its name.
    this.callback.invoke(new LoadFailed(errorCode, adError, new NetworkInfo(null, Network.GAM), 4));
  }

  @Override
  public final void onAdLoaded(AdManagerInterstitialAd ad) {
    Intrinsics.checkNotNullParameter(ad, "ad");
    GamInterstitialAdapter loaded = this.adapter;
    loaded.getClass();
    // The loaded adapter info can be null. In that case the source name passed on is null as well.
    AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
    this.callback.invoke(new Loaded(ad, new NetworkInfo(loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : null, Network.GAM), 2));
  }
}
