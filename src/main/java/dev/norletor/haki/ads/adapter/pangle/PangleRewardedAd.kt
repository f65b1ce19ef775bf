/*
 * Loads and shows a Pangle rewarded ad through the shared adapter base, with the version fixed at
 * 3. The class is open, but loadNew and showNew are final. Subclasses can override type() and
 * other open members, yet they keep the same SDK load and show path.
 */
package dev.norletor.haki.ads.adapter.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd

open class PangleRewardedAd(unitId: String) :
    AdmobAdapterBase(unitId, 3), FullscreenRewardedAd {

    final override fun loadNew(
        activity: Activity,
        callback: ((LoadResult?) -> Unit)?
    ) {
        val request = PAGRewardedRequest()
        val listener = RewardedLoadListener(callback, this)
        PAGRewardedAd.loadAd(unitId, request, listener)
    }

    final override fun showNew(
        activity: Activity,
        loaded: Loaded,
        visitor: CompositeFullscreenCallback
    ) {
        val ad = loaded.result3
        // If result3 holds another type, the ad is not shown and the visitor is not notified.
        if (ad is PAGRewardedAd) {
            ad.setAdInteractionCallback(RewardedInteractionCallback(visitor))
            ad.show(activity)
        }
    }

    override fun type(): AdType = AdType.REWARDED
}
