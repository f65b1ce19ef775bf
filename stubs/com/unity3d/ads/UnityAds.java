// Stand-in for Unity Ads' UnityAds (com.unity3d.ads): the code names only its error kinds.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    /**
     * Each enum keeps one constant; Unity Ads defines more.
     */
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }
}
