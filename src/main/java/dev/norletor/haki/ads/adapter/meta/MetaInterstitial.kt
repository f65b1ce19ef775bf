/*
 * Loads and shows Meta interstitials in two phases. loadNew creates an InterstitialAd and attaches
 * a MetaInterstitialListener that holds the load callback. showNew takes the Loaded result, points
 * that same listener at the caller's fullscreen callback, then shows the ad. So showNew relies on
 * Loaded carrying the listener built in loadNew.
 */
package dev.norletor.haki.ads.adapter.meta

import android.app.Activity
import com.facebook.ads.InterstitialAd
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd

class MetaInterstitial(unitId: String, adInventoryType: Int = 2) : AdmobAdapterBase(unitId, adInventoryType), FullscreenInterstitialAd {

    override fun loadNew(activity: Activity, callback: (LoadResult?) -> Unit){
        var id = unitId
        if (Haki.debugEnabled.get()) {
            id = "VID_HD_9_16_39S_APP_INSTALL#$id"
        }
        val interstitialAd = InterstitialAd (activity, id)

        val interstitiallistener = MetaInterstitialListener(callback, this, interstitialAd)
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig().withAdListener(interstitiallistener).build())

    }

    override fun showNew(activity: Activity, loadedAd: Loaded, visitor: CompositeFullscreenCallback){
        // Returns silently when the result is not an InterstitialAd. The listener cast on the next
        // line throws if Loaded holds any other listener type.
        val interstitialAd = loadedAd.result as? InterstitialAd ?: return
        val mlistener = loadedAd.listener as MetaInterstitialListener
        mlistener.listener = visitor
        interstitialAd.show()

    }

    override fun type(): AdType = AdType.INTERSTITIAL

}
