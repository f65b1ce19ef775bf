/*
 * Supplies AppLovin MAX banners as inline ads. requestAd creates a sized MaxAdView, registers the
 * attach hook and the load and revenue listeners, then starts the load. BannerAdListener receives
 * the view itself. inflateView later returns the Loaded result as the view to place on screen.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.MultiInlineListener
import viewhooks.onAttached

open class AppLovinBannerAdapter(unitId: String) : ApplovinBaseAdapter(unitId), InlineAd {
  constructor(unitId: String, variant: Int) : this(unitId)

  final override fun inflateView(
    context: Activity,
    loadedAd: Loaded,
    spec: InlineAdSpec?
  ): View {
    // The result must be a View; any other type throws ClassCastException here.
    val ad = loadedAd.result
    return ad as View
  }

  final override fun requestAd(
    context: Activity,
    listener: MultiInlineListener,
    spec: InlineAdSpec?
  ) {
    val adView = createAdView(context)
    // Shown is reported from the view's onAttached hook, not from the load listener.
    adView.onAttached(true) {
      listener?.onShown()
    }
    adView.setListener(BannerAdListener(this, listener, adView))
    adView.setRevenueListener(PaidEventForwarder(listener))
    adView.loadAd()
  }

  final override fun network(): Network {
    return Network.APPLOVIN
  }

  /**
   * Subclasses can override this to supply a different view or size. The default view fills the
   * parent's width and is 90 dp tall, converted to pixels, for example 180 px at density 2.
   */
  open fun createAdView(context: Activity): MaxAdView {
    val adView = MaxAdView(unitId, context)
    val layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      AppLovinSdkUtils.dpToPx(context, 90)
    )
    adView.layoutParams = layoutParams
    return adView
  }

  override fun type(): AdType {
    return AdType.BANNER
  }
}
