/*
 * Bridges a Meta InterstitialAd's SDK callbacks to the library. The load outcome goes once through
 * the Function1 callback as a Loaded or LoadFailed, and later display events go to the
 * FullscreenCallback held in listener. listener starts null and has to be assigned before the ad
 * is shown; until then, display, dismiss, click and impression events are dropped. The same object
 * is passed as the listener inside every Loaded or LoadFailed it emits, so holders of the result
 * can reach it.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import dev.norletor.haki.ads.base.AdListener2;
import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;

import kotlin.jvm.functions.Function1;

public final class MetaInterstitialListener implements InterstitialAdListener, AdListener2 {

    public final Function1 callback;

    public final MetaInterstitial adapter;

    public final InterstitialAd interstitialAd;

    public MetaInterstitialListener(
        Function1 callback, MetaInterstitial interstitial, InterstitialAd interstitialAd
    ) {
        this.callback = callback;
        this.adapter = interstitial;
        this.interstitialAd = interstitialAd;
        // No FullscreenCallback exists yet at construction; it is set from outside later.
        this.listener = null;
    }

    @Override
    public final void onEvent(Object event) {
        // Paid events are only checked for null and are otherwise ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "paidObject");
    }

    @Override
    public void onLoggingImpression(Ad p0) {
        AdListener2 adListener = this.listener;
        if (adListener != null) {
            adListener.onShown();
        }
    }

    @Override
    public void onAdClicked(Ad p0) {
        AdListener2 adListener = this.listener;
        if (adListener != null) {
            adListener.onDismissed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        //loaded
        Loaded loaded = new Loaded(interstitialAd, this,
            new NetworkInfo(adapter.network().toString(), adapter.network())
        );
        // The callback receives the Loaded object, and its return value is discarded.
        callback.invoke(loaded);
    }

    @Override
    public void onError(Ad p0, AdError error) {
        //failed
        LoadFailed loadFailed = new LoadFailed(
            ErrorCode.NETWORK_LOAD_FAILED, error, this,
            new NetworkInfo(adapter.network().toString(), adapter.network())
        );
        // Errors of any kind map to NETWORK_LOAD_FAILED, with the SDK AdError kept alongside the
        // code.
        callback.invoke(loadFailed);
    }

    //callback
    public FullscreenCallback listener;

    @Override
    public void onInterstitialDismissed(Ad p0) {
        // The field is read once into a local, so the null check and the call see the same value
        // even if listener is reassigned in between.
        FullscreenCallback fullscreenCallback = this.listener;
        if (fullscreenCallback != null) {
            fullscreenCallback.onShown2();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad p0) {
        FullscreenCallback fullscreenCallback = this.listener;
        if (fullscreenCallback != null) {
            fullscreenCallback.onDismissed2();
        }
    }
}
