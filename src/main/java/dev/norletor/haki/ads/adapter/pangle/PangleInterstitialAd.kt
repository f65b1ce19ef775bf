/*
 * Interstitial counterpart of the app-open adapter. loadNew passes the unit id and a default
 * PAGInterstitialRequest to the SDK, with InterstitialLoadListener carrying the caller's callback
 * and this adapter. showNew reads the SDK object back from Loaded.result3.
 */
package dev.norletor.haki.ads.adapter.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd

class PangleInterstitialAd(
    unitId: String,
    version: Int = 3
) : AdmobAdapterBase(unitId, version), FullscreenInterstitialAd {

    override fun loadNew(
        activity: Activity,
        callback: ((LoadResult?) -> Unit)?
    ) {
        val request = PAGInterstitialRequest()
        val listener = InterstitialLoadListener(callback, this)
        PAGInterstitialAd.loadAd(unitId, request, listener)
    }

    override fun showNew(
        activity: Activity,
        loaded: Loaded,
        visitor: CompositeFullscreenCallback
    ) {
        val ad = loaded.result3
        // The interaction callback is attached before show, so the visitor is wired in before the
        // ad is displayed. If result3 holds another type, the method quietly does nothing.
        if (ad is PAGInterstitialAd) {
            ad.setAdInteractionCallback(InterstitialInteractionCallback(visitor))
            ad.show(activity)
        }
    }

    override fun type(): AdType = AdType.INTERSTITIAL
}
