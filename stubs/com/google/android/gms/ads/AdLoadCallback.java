// Stand-in for Google Mobile Ads' AdLoadCallback: the result of a fullscreen ad's load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
