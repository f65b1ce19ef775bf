/*
 * Loads and shows AdMob rewarded ads for one unit id, reporting them as the REWARDED type. loadNew
 * starts an asynchronous SDK load, and RewardedLoadListener passes the outcome to the caller's
 * callback. showNew later receives the Loaded result, connects the content, paid-event and reward
 * listeners to the visitor, and then shows the ad.
 */
package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import adcallback.FullScreenContentCallbackAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd

open class AdmobRewardedAdapter(unitId: String) : AdmobAdapterBase(unitId, 0), FullscreenRewardedAd {
  override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
    val adRequest = AdRequest.Builder().build()
    val loadCallback = RewardedLoadListener(callback, this, 0)
    RewardedAd.load(activity, unitId, adRequest, loadCallback)
  }

  public final override fun showNew(
    activity: Activity,
    loadedAd: Loaded,
    visitor: CompositeFullscreenCallback
  ) {
    // If the result is not a RewardedAd, or is null, the ad is not shown and the visitor receives
    // no callbacks.
    val ad =
      loadedAd.result as? RewardedAd ?: return
    ad.fullScreenContentCallback = FullScreenContentCallbackAdapter(visitor)
    ad.onPaidEventListener = PaidEventForwarder(visitor)
    ad.show(activity, RewardEarnedListener(visitor, 0))
  }

  final override fun type(): AdType {
    return AdType.REWARDED
  }
}
