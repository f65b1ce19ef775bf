/*
 * Loads and shows a Pangle app-open ad through the shared adapter base. loadNew starts an SDK load
 * and hands the caller's callback and this adapter to AppOpenLoadListener. showNew later takes the
 * SDK object from Loaded.result3, attaches a callback that wraps the visitor, and shows it.
 */
package dev.norletor.haki.ads.adapter.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenAd

class PangleAppOpenAd(unitId: String, version: Int = 3) :
    AdmobAdapterBase(unitId, version), FullscreenAd {

    override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
        val request = PAGAppOpenRequest()
        val listener = AppOpenLoadListener(callback, this)
        PAGAppOpenAd.loadAd(unitId, request, listener)
    }

    override fun showNew(activity: Activity, loaded: Loaded, visitor: CompositeFullscreenCallback) {
        val inner = loaded.result3
        // If result3 holds anything other than a PAGAppOpenAd, this method shows nothing and sends
        // the visitor no event.
        if (inner is PAGAppOpenAd) {
            inner.setAdInteractionCallback(AppOpenFullscreenCallback(visitor))
            inner.show(activity)
        }
    }

    override fun type(): AdType = AdType.APP_OPEN
}
