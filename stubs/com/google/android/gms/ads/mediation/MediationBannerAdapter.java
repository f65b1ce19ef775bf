// Stand-in for Google Mobile Ads' MediationBannerAdapter, a mediation network's banner adapter.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {
}
