/*
 * Loads and shows AppLovin MAX app-open ads. Each loadNew builds a new MaxAppOpenAd and gives it a
 * FullscreenAdListener, which also receives the ad object, then starts loading. showNew replaces
 * that listener with one that reports to the visitor, adds a revenue listener and shows the ad.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import com.applovin.mediation.ads.MaxAppOpenAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenAd

class AppLovinAppOpenAdapter(unitId: String) : AdmobAdapterBase(unitId, 1),
  FullscreenAd {
  override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
    val ad =
      MaxAppOpenAd(unitId, activity)
    ad.setListener(FullscreenAdListener(callback, this, ad, 0))
    ad.loadAd()
  }

  public override fun showNew(
    activity: Activity,
    loadedAd: Loaded,
    visitor: CompositeFullscreenCallback
  ) {
    val ad =
      loadedAd.result as? MaxAppOpenAd ?: return
    // The listeners are replaced before showAd, so display and revenue events go to this visitor
    // rather than to the load callback.
    ad.setListener(FullscreenRewardedListener(visitor))
    ad.setRevenueListener(
      PaidEventForwarder(visitor)
    )
    ad.showAd()
  }

  override fun type(): AdType {
    return AdType.APP_OPEN
  }
}
