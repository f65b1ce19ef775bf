package com.zentelin.launcherios.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import io.appmetrica.analytics.AdRevenue;
import io.appmetrica.analytics.AdType;
import io.appmetrica.analytics.AppMetrica;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Reports each paid event of the held ad to AppMetrica as ad revenue.
 */
public final class NativeAdRevenueListener implements OnPaidEventListener {
    public final NativeAd nativeAd;

    public NativeAdRevenueListener(NativeAd nativeAd2) {
        this.nativeAd = nativeAd2;
    }

    @Override public final void onPaidEvent(AdValue adValue) {
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        NativeAd nativeAd = this.nativeAd;
        // Micros are scaled to whole units without truncation, e.g. 1234567 micros becomes 1.234567. The
        // currency is always set to USD.
        AdRevenue.Builder builder = AdRevenue.newBuilder(BigDecimal.valueOf(adValue.getValueMicros(), 6), Currency.getInstance("USD"));
        // The response info is read from the concrete ad type
        if ((Object) nativeAd instanceof AppOpenAd) {
            responseInfo = ((AppOpenAd) (Object) nativeAd).getResponseInfo();
        } else if ((Object) nativeAd instanceof InterstitialAd) {
            responseInfo = ((InterstitialAd) (Object) nativeAd).getResponseInfo();
        } else if ((Object) nativeAd instanceof RewardedInterstitialAd) {
            responseInfo = ((RewardedInterstitialAd) (Object) nativeAd).getResponseInfo();
        } else {
            responseInfo = nativeAd.getResponseInfo();
        }
        // The ad network is the loaded adapter's source name. It is null when there is no response
        // info or no loaded adapter.
        AdRevenue.Builder withAdType = builder.withAdNetwork((responseInfo == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null) ? null : loadedAdapterResponseInfo.getAdSourceName());
        // Defaults to NATIVE. App-open ads are reported as OTHER and rewarded interstitials as
        // REWARDED.
        AdType adType = AdType.NATIVE;
        if ((Object) this.nativeAd instanceof AppOpenAd) {
            adType = AdType.OTHER;
        } else if ((Object) this.nativeAd instanceof com.google.android.gms.ads.interstitial.InterstitialAd) {
            adType = AdType.INTERSTITIAL;
        } else if ((Object) this.nativeAd instanceof RewardedInterstitialAd) {
            adType = AdType.REWARDED;
        }
        AdRevenue build = withAdType.withAdType(adType).build();
        AppMetrica.reportAdRevenue(build);
    }
}
