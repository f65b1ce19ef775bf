/*
 * Loads AppLovin MAX native ads into a template layout and hands them out as inline views.
 * requestAd builds a loader with revenue and native-ad listeners, then loads into a newly bound
 * MaxNativeAdView. The result is expected to come back through Loaded as a pair of the MaxAd and
 * its view. inflateView unpacks that pair, releases the ad when the view is detached, and returns
 * the view.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import dev.norletor.haki.ads.adapter.PaidEventForwarder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAdHandle
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.MultiInlineListener
import dev.norletor.haki.ads.inline.NativeTemplate
import ios.launcher.launcherios.iphone.R
import kotlin.Pair
import viewhooks.onDetached

class AppLovinNativeAdapter(unitId: String) : ApplovinBaseAdapter(unitId), InlineAdHandle {
  /**
   * This template layout is used when the spec supplies none.
   */
  val layoutId = NativeTemplate.SM1.layoutId

  override fun inflateView(
    context: Activity,
    loadedAd: Loaded,
    spec: InlineAdSpec?
  ): View {
    val nativeAd = loadedAd.result
    // This cast is unchecked; a result that is not a Pair throws ClassCastException here.
    val (ad, nativeAdView) = nativeAd as Pair<MaxAd, MaxNativeAdView>
    // When the view is detached, the ad is released with destroy(ad) on a loader built for
    // the same unit id.
    nativeAdView.onDetached {
      MaxNativeAdLoader(unitId, context).destroy(ad)
    }
    return nativeAdView
  }

  override fun requestAd(
    context: Activity,
    listener: MultiInlineListener,
    spec: InlineAdSpec?
  ) {
    // The listeners are set on the loader before loadAd, so neither the load outcome nor revenue
    // events are missed.
    val adLoader = createNativeAdLoader(context, listener)
    adLoader.loadAd(createNativeAdView(context, spec))
  }

  private fun createNativeAdLoader(
    activity: Activity,
    listener: MultiInlineListener,
  ): MaxNativeAdLoader {
    val loader = MaxNativeAdLoader(unitId, activity)
    loader.setRevenueListener(
      PaidEventForwarder(listener)
    )
    loader.setNativeAdListener(NativeAdListener2(this, listener))
    return loader
  }

  private fun createNativeAdView(
    activity: Activity,
    spec: InlineAdSpec?
  ): MaxNativeAdView {
    // A layout from the spec overrides the default; a null spec or a null layout falls back to the
    // SM1 template.
    val layoutId: Int =
      spec?.layout()?.layoutId ?: this.layoutId
    // The binder maps the ad's title, body, icon, media, options and call-to-action to these view
    // ids in the chosen layout.
    val binder = MaxNativeAdViewBinder.Builder(layoutId)
      .setTitleTextViewId(R.id.haki_ad_native_headline)
      .setBodyTextViewId(R.id.haki_ad_native_body)
      .setIconImageViewId(R.id.haki_ad_native_icon)
      .setMediaContentViewGroupId(R.id.haki_ad_native_media)
      .setOptionsContentViewGroupId(R.id.haki_ad_native_options_view)
      .setCallToActionButtonId(R.id.haki_ad_native_button)
      .build()
    return MaxNativeAdView(binder, activity)
  }
  override fun type(): AdType {
    return AdType.NATIVE
  }
}
