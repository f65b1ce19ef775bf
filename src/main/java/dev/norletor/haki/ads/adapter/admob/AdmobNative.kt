/*
 * Native ad adapter for inline slots. requestAd builds an AdLoader with muted video and the
 * choices icon in the top right, and reports each native ad as a Loaded with the ad source name;
 * failures go to InlineAdFailureListener. inflateView inflates the spec's layout, or the default
 * SM1 template, into a NativeAdView, fills and registers each asset view, then hands the ad to the
 * view. The ad is destroyed when its view detaches, so each inflated view owns one loaded ad.
 */
package dev.norletor.haki.ads.adapter.admob

import dev.norletor.haki.extension.toast
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.NetworkInfo
import dev.norletor.haki.ads.inline.InlineLoadCallback
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.InlineAdHandle
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.ads.inline.InlineViewFinder
import dev.norletor.haki.extension.launchCoroutine
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import viewhooks.onDetached

open class AdmobNative(unitId: String) : AdmobNetworkAdapter(unitId), InlineAdHandle {

    /**
     * Default template, used when the spec gives no layout.
     */
    val layoutId: Int = NativeTemplate.SM1.layoutId

    final override fun inflateView(context: Activity, loadedAd: Loaded, linearFactory: InlineAdSpec?): View {
        // Throws if the Loaded does not hold a NativeAd.
        val unifiedNativeAd = loadedAd.result3 as NativeAd
        val layout = linearFactory?.layout()?.layoutId ?: layoutId

        // With a null parent, the root's own layout_ attributes are not applied; the cast throws
        // if the layout's root is not a NativeAdView.
        val adView = LayoutInflater.from(context).inflate(layout, null) as NativeAdView

        // Hidden if the layout has one; a layout without it is fine.
        adView.findViewById<FrameLayout>(R.id.haki_ad_native_options_view)?.visibility = View.GONE

        (InlineViewFinder.findHeadline(context, adView) as TextView).apply {
            text = unifiedNativeAd.headline
            adView.headlineView = this
        }

        // An empty or null body leaves the view INVISIBLE, so it keeps its space and the layout
        // does not shift.
        adView.bodyView = (InlineViewFinder.findView(context, adView, R.id.haki_ad_native_body) as TextView?)?.apply {
            if (unifiedNativeAd.body.isNullOrEmpty()) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
            }
            text = unifiedNativeAd.body
        }

        (InlineViewFinder.findView(context, adView, R.id.haki_ad_native_button) as Button?)?.apply {
            // Unlike the other optional assets, a layout without the button aborts inflation with
            // an exception. A null call to action only hides the button and keeps its slot.
            if (unifiedNativeAd.callToAction == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = unifiedNativeAd.callToAction
            }
            adView.callToActionView = this
        } ?: throw Exception("R.id.ad_call_to_action not found")

        // A missing icon is GONE rather than INVISIBLE, so the neighbouring views take its space.
        adView.iconView = (InlineViewFinder.findView(context, adView, R.id.haki_ad_native_icon) as ImageView?)?.apply {
            if (unifiedNativeAd.icon == null) {
                visibility = View.GONE
            } else {
                setImageDrawable(unifiedNativeAd.icon?.drawable)
                visibility = View.VISIBLE
            }
        }

        adView.starRatingView = (InlineViewFinder.findView(context, adView, R.id.haki_ad_native_rating) as RatingBar?)?.apply {
            if (unifiedNativeAd.starRating == null) {
                visibility = View.INVISIBLE
            } else {
                // The SDK gives the rating as a Double; RatingBar takes a Float.
                rating = unifiedNativeAd.starRating!!.toFloat()
                visibility = View.VISIBLE
            }
        }

        // Looked up directly rather than through InlineViewFinder, so a layout without it just
        // leaves advertiserView null.
        adView.advertiserView = adView.findViewById<TextView>(R.id.haki_ad_native_advertiser)?.apply {
            if (unifiedNativeAd.advertiser == null) {
                visibility = View.INVISIBLE
            } else {
                text = unifiedNativeAd.advertiser
                visibility = View.VISIBLE
            }
        }

        // The media view is registered even when mediaContent is null; it just gets no content.
        adView.mediaView = (InlineViewFinder.findView(context, adView, R.id.haki_ad_native_media) as MediaView?)?.apply {
            unifiedNativeAd.mediaContent?.let {
                setMediaContent(it)
            }
        }

        // Called after every asset view is assigned, so the SDK registers those views for clicks
        // and impressions.
        adView.setNativeAd(unifiedNativeAd)

        // A failing destroy is shown as a toast in debug mode, logged under the reportIfFail tag
        // on an IO coroutine as a wrapped exception, and logged again directly.
        adView.onDetached {
            try {
                unifiedNativeAd.destroy()
            } catch (e: Throwable) {
                if (Haki.debugEnabled.get()) {
                    Haki.getContext().toast(e.toString(), 0)
                }
                val report = Exception(e)
                CoroutineScope(Dispatchers.IO).launchCoroutine {
                    Timber.tag("reportIfFail").e(report)
                }
                Timber.e(e)
            }
        }

        return adView
    }

    final override fun requestAd(context: Activity, callback: InlineLoadCallback, adapter: InlineAdSpec?) {
        val adLoader = AdLoader.Builder(context, unitId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .forNativeAd { ad ->
                val source = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                callback.onLoaded(Loaded(ad, callback, NetworkInfo(source, network())))
            }
            .withAdListener(InlineAdFailureListener(this, callback))
            .build()

        // Loads one native ad with a plain request; each ad delivered calls onLoaded once.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Reported as NATIVE.
     */
    final override fun type(): AdType = AdType.NATIVE

}
