package com.zentelin.launcherios.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdHolder {
    /**
     * Process-wide slot for one native ad. It starts null.
     */
    public static NativeAd nativeAd;
}
