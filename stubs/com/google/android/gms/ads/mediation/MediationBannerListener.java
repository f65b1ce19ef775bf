// Stand-in for Google Mobile Ads' MediationBannerListener: a banner adapter's events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);
}
