package com.zentelin.launcherios.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only logs load failures. The binding passed in is not kept.
 */
public final class AdmobNativeListener extends AdListener {
    public AdmobNativeListener(NativeAdBinding nativeAdBinding) {
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Logged under the tag "AdmobNative" with the error code and message.
        Log.d("AdmobNative", "onAdFailedToLoad: " + loadAdError.getCode() + " " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
