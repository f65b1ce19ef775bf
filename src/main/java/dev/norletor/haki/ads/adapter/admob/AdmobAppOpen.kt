/*
 * Adapts an app open ad unit to FullscreenAd. loadNew requests a portrait app open ad and hands
 * the outcome to AppOpenLoadListener together with the caller's callback. showNew routes content
 * and paid events of the loaded ad to the composite visitor, then shows it. Both methods are
 * final, so subclasses cannot change load or show.
 */
package dev.norletor.haki.ads.adapter.admob

import adcallback.FullScreenContentCallbackAdapter
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

open class AdmobAppOpen(unitId: String): AdmobAdapterBase(unitId, 0), FullscreenAd {

    final override fun loadNew(
        activity: Activity,
        loadCallback: (LoadResult?) -> Unit
    ) {
        // The request has no extras, and the orientation is fixed to portrait whatever the
        // activity's orientation.
        AppOpenAd.load(activity, unitId, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, AppOpenLoadListener(loadCallback, this))
    }

    final override fun showNew(
        activity: Activity,
        loadedAd: Loaded,
        visitor: CompositeFullscreenCallback
    ) {
        (loadedAd.result3 as? AppOpenAd)?.apply {
            // Callbacks are set before show() so no content or paid event is missed. A Loaded
            // not holding an AppOpenAd shows nothing and reaches no visitor callback.
            fullScreenContentCallback = FullScreenContentCallbackAdapter(visitor)
            onPaidEventListener = PaidEventForwarder(visitor)
            show(activity)
        }
    }

    /**
     * Reported as APP_OPEN, so callers can tell it apart from interstitials that share the
     * fullscreen path.
     */
    final override fun type(): AdType = AdType.APP_OPEN

}
