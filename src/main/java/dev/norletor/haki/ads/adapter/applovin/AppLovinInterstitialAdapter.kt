/*
 * Loads and shows AppLovin MAX interstitials. loadNew creates a new MaxInterstitialAd on every
 * call and starts the load, with FullscreenAdListener passing the outcome to the callback. showNew
 * expects that same MaxInterstitialAd to come back inside Loaded.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd

class AppLovinInterstitialAdapter(unitId: String) : AdmobAdapterBase(unitId, 1),
  FullscreenInterstitialAd {
  override fun loadNew(activity: Activity, callback: ((LoadResult?) -> Unit)?) {
    val ad =
      MaxInterstitialAd(unitId, activity)
    ad.setListener(FullscreenAdListener(callback, this, ad, 1))
    ad.loadAd()
  }

  public override fun showNew(
    activity: Activity,
    loadedAd: Loaded,
    visitor: CompositeFullscreenCallback
  ) {
    // A result of another type ends the call silently. Otherwise the load listener is replaced and
    // a revenue listener is added before showAd, so events during the show reach the visitor.
    val ad =
      loadedAd.result as? MaxInterstitialAd ?: return
    ad.setListener(FullscreenRewardedListener(visitor))
    ad.setRevenueListener(
      PaidEventForwarder(visitor)
    )
    ad.showAd()
  }

  override fun type(): AdType {
    return AdType.INTERSTITIAL
  }
}
