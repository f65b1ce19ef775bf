/*
 * Adapts an interstitial ad unit to FullscreenInterstitialAd. loadNew starts a plain interstitial
 * load and gives the outcome to InterstitialLoadListener with the caller's callback. showNew
 * attaches content and paid-event forwarding to the composite visitor, then shows the ad. loadNew
 * stays open so a subclass can change how the ad is requested, while showing and the type are
 * fixed.
 */
package dev.norletor.haki.ads.adapter.admob

import adcallback.FullScreenContentCallbackAdapter
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd

open class AdmobInterstitial(unitId: String): AdmobAdapterBase(unitId, 0), FullscreenInterstitialAd {

    override fun loadNew(
        activity: Activity,
        loadCallback: (LoadResult?) -> Unit
    ) {
        // The request carries no extras; the listener also gets this adapter along with the
        // callback.
        InterstitialAd.load(activity, unitId, AdRequest.Builder().build(), InterstitialLoadListener(loadCallback, this))
    }

    final override fun showNew(
        activity: Activity,
        loadedAd: Loaded,
        visitor: CompositeFullscreenCallback
    ) {
        (loadedAd.result3 as? InterstitialAd)?.apply {
            // Callbacks are set before show() so no content or paid event is missed. A Loaded
            // not holding an InterstitialAd shows nothing.
            fullScreenContentCallback = FullScreenContentCallbackAdapter(visitor)
            onPaidEventListener = PaidEventForwarder(visitor)
            show(activity)
        }
    }

    /**
     * Reported as INTERSTITIAL for callers choosing among fullscreen types.
     */
    final override fun type(): AdType = AdType.INTERSTITIAL

}
