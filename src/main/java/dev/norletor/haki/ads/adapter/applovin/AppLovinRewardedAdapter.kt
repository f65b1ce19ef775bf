/*
 * Loads and shows AppLovin MAX rewarded ads as the REWARDED type. loadNew sets a
 * RewardedVideoAdListener that carries the outcome to the callback. showNew expects the
 * MaxRewardedAd back in Loaded and switches its listeners to the visitor before calling showAd.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd

open class AppLovinRewardedAdapter(unitId: String) : AdmobAdapterBase(unitId, 1),
  FullscreenRewardedAd {
  final override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
    // getInstance returns the SDK's shared instance for this unit id, so each setListener call
    // replaces the listener set by any earlier load or show.
    val ad = MaxRewardedAd.getInstance(unitId, activity)
    ad.setListener(RewardedVideoAdListener(callback, this, ad))
    ad.loadAd()
  }

  public final override fun showNew(
    activity: Activity,
    loadedAd: Loaded,
    visitor: CompositeFullscreenCallback
  ) {
    val ad =
      loadedAd.result as? MaxRewardedAd ?: return
    ad.setListener(FullscreenRewardedListener(visitor))
    ad.setRevenueListener(
      PaidEventForwarder(visitor)
    )
    ad.showAd()
  }

  override fun type(): AdType {
    return AdType.REWARDED
  }
}
