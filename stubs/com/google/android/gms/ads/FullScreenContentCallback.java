// Stand-in for Google Mobile Ads' FullScreenContentCallback, the events of a shown fullscreen ad.
// The stand-in never shows one, so none of them comes.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
