/*
 * Serves Meta native ads as inline ads. requestAd starts a NativeAd load whose
 * MetaNativeAdListener reports to the shared MultiInlineListener. inflateView then takes the
 * loaded NativeAd and inflates a layout into a NativeAdLayout. It fills the headline, body,
 * advertiser, rating and call-to-action views, places Meta MediaViews for the icon and media plus
 * an AdOptionsView, and registers the layout for interaction. When the result is not a NativeAd,
 * an empty InlineAdContainer is returned instead.
 */
package dev.norletor.haki.ads.adapter.meta

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAdContainer
import dev.norletor.haki.ads.inline.InlineAdHandle
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.MultiInlineListener
import dev.norletor.haki.ads.inline.findHeadlineView
import dev.norletor.haki.ads.inline.findViewByLabel
import ios.launcher.launcherios.iphone.R
import timber.log.Timber

class MetaNative(unitId: String) : MetaAdapterBase(unitId),
    InlineAdHandle {

    /**
     * Used only when the spec supplies no layout of its own.
     */
    @LayoutRes
    var layoutId: Int = 0

    override fun inflateView(context: Activity, loadedAd: Loaded, spec: InlineAdSpec?): View {
        val nativeAd = loadedAd.result as? NativeAd
        return if (nativeAd != null) {
            val adView = NativeAdLayout(context)
            adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clears any earlier registration, so the same NativeAd can be bound to this freshly
            // built layout.
            nativeAd.unregisterView()

            // hooking up views!
            val layout = spec?.layout()
            // A spec whose layout() returns a layout wins. A null spec or a null layout falls back
            // to the adapter's layoutId.
            val theLayoutId = layout?.layoutId ?: layoutId

            // Inflated with attachToRoot false, so the parent only supplies layout params and the
            // addView call below attaches the child.
            val nativeAdView = LayoutInflater.from(context).inflate(
                theLayoutId,
                adView,
                false
            ) as NativeAdView
            adView.addView(nativeAdView)
            (context.findViewByLabel<RatingBar>(
                root = nativeAdView,
                id = R.id.haki_ad_native_rating,
            ))?.apply {
                visibility = View.VISIBLE
                // The rating is always set to five stars, not read from the ad.
                rating = 5f
            }.also {
                nativeAdView.starRatingView = it
            }

            (nativeAdView.findViewById<FrameLayout>(R.id.haki_ad_native_options_view))?.run {
                // The options view replaces whatever the container held, so inflating again never
                // stacks copies.
                AdOptionsView(context, nativeAd, adView).also { adOpt ->
                    removeAllViews()
                    addView(adOpt, 0)
                }

            }


            (context.findHeadlineView(
                root = nativeAdView,
            ) as TextView).let { headlineView ->
                headlineView.text = nativeAd.adHeadline
                nativeAdView.headlineView = headlineView
            }
            (context.findViewByLabel<TextView>(
                root = nativeAdView,
                id = R.id.haki_ad_native_body,
            ))?.apply {
                // An empty body is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                visibility = if (nativeAd.adBodyText.isNullOrEmpty()) {
                    android.view.View.INVISIBLE
                } else {
                    android.view.View.VISIBLE
                }
                text = nativeAd.adBodyText
            }.also {
                nativeAdView.bodyView = it
            }
            (nativeAdView.findViewById<TextView>(R.id.haki_ad_native_advertiser))?.apply {
                text = nativeAd.advertiserName
            }.also {
                nativeAdView.advertiserView = it
            }
            (context.findViewByLabel<Button>(
                root = nativeAdView,
                id = R.id.haki_ad_native_button,
            ) ?: throw Exception("R.id.ad_call_to_action not found")).also { cta ->
                if (!nativeAd.adCallToAction.isNullOrEmpty()) {
                    cta.visibility = View.VISIBLE
                    cta.text = nativeAd.adCallToAction
                }

            }.also {
                nativeAdView.callToActionView = it
            }

            // the icon and the media are Meta MediaViews placed inside the layout's containers
            val iconView = MediaView(context)
            iconView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (context.findViewByLabel<FrameLayout>(
                root = nativeAdView, id = R.id.haki_ad_native_icon_container,
            ))?.run {
                // Each container is emptied first, so it holds exactly one MediaView.
                removeAllViews()
                addView(iconView)
            }
            val mediaView = MediaView(context)
            mediaView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (context.findViewByLabel<com.google.android.gms.ads.nativead.MediaView>(
                root = nativeAdView, id = R.id.haki_ad_native_media,
            ))?.run {
                removeAllViews()
                addView(mediaView)
            }
            // Runs after every child is in place. It hands the SDK the container along with the
            // media and icon views it was built with.
            nativeAd.registerViewForInteraction(
                nativeAdView,
                mediaView,
                iconView
            )




            adView
        } else {
            InlineAdContainer(context)
        }
    }

    override fun requestAd(
        context: Activity,
        listener: MultiInlineListener,
        spec: InlineAdSpec?
    ) {
        // The returned NativeAd is not kept here. MetaNativeAdListener was handed it when it was
        // constructed.
        context.nativeAdLoader(listener)
    }

    fun Activity.nativeAdLoader(adListener: MultiInlineListener): NativeAd {
        var id = unitId
        if (Haki.debugEnabled.get()) {
            id = "IMG_16_9_APP_INSTALL#$id"
        }
        Timber.d("MetaNative: getAdView: id: $id")
        val adLoader = NativeAd(this, id)


        // Inside apply, "this" is the NativeAd, so the qualified this@MetaNative is needed to pass
        // the adapter to the listener.
        return adLoader.apply {

            loadAd(buildLoadAdConfig().withAdListener(
                MetaNativeAdListener(adListener, this@MetaNative, adLoader)
            ).build())
        }
    }

    override fun type(): AdType = AdType.NATIVE

}
