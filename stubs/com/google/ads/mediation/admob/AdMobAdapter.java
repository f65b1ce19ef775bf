// Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob), named only as the
// key of an AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
