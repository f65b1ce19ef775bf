// Stand-in for Google Mobile Ads' MediationInterstitialListener: an interstitial adapter's events.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);
}
