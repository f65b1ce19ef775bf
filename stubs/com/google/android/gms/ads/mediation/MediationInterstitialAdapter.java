// Stand-in for Google Mobile Ads' MediationInterstitialAdapter, a mediation network's interstitial
// adapter.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
