// Stand-in for UnityAdsAdapterUtils of Google's Unity Ads mediation adapter
// (com.google.ads.mediation.unity): the ad events its relays pass on, in the order they map them.
package com.google.ads.mediation.unity;

public final class UnityAdsAdapterUtils {
    private UnityAdsAdapterUtils() {
    }

    public enum AdEvent {
        LOADED,
        OPENED,
        CLICKED,
        CLOSED,
        LEFT_APPLICATION
    }
}
