/*
 * Loads and shows AdMob rewarded interstitial ads, reporting them as REWARDED_INTERSTITIAL.
 * loadNew passes the asynchronous SDK load outcome to the callback through
 * RewardedInterstitialLoadListener. showNew attaches the visitor to the loaded ad before showing
 * it.
 */
package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import adcallback.FullScreenContentCallbackAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd

open class AdmobRewardedInterstitialAdapter(unitId: String) : AdmobAdapterBase(unitId, 0),
  FullscreenAppOpenAd {

  override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
    val request = AdRequest.Builder().build()
    val loadCallback = RewardedInterstitialLoadListener(callback, this, 0)
    RewardedInterstitialAd.load(activity, unitId, request, loadCallback)
  }

  public final override fun showNew(
    activity: Activity,
    loadedAd: Loaded,
    visitor: CompositeFullscreenCallback
  ) {
    // A null result, or a result of any other type, ends the call without showing the ad or
    // notifying the visitor.
    val ad = loadedAd.result as? RewardedInterstitialAd ?: return
    // Both callbacks are assigned before show, so events from the moment the ad opens reach the
    // visitor.
    ad.fullScreenContentCallback = FullScreenContentCallbackAdapter(visitor)
    ad.onPaidEventListener = PaidEventForwarder(visitor)
    ad.show(activity, RewardEarnedListener(visitor, 1))
  }

  final override fun type(): AdType {
    return AdType.REWARDED_INTERSTITIAL
  }
}
