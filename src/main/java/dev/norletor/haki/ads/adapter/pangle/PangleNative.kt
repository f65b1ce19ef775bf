/*
 * Loads Pangle native ads and binds one into a Google NativeAdView layout. requestAd starts the
 * SDK load through NativeLoadListener. inflateView later takes the PAGNativeAd from
 * Loaded.result3, inflates the layout and fills the headline, body, button, icon, media, rating
 * and ad logo views. It then registers the clickable and non-clickable views with the SDK,
 * together with a callback built from the Loaded listener. The icon image is fetched on a
 * background coroutine and applied on the main thread, after the view has already been returned.
 */
package dev.norletor.haki.ads.adapter.pangle

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAdContainer
import dev.norletor.haki.ads.inline.InlineAdHandle
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.InlineViewFinder
import dev.norletor.haki.ads.inline.MultiInlineListener
import dev.norletor.haki.extension.launchCoroutine
import ios.launcher.launcherios.iphone.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PangleNative(
    unitId: String?
) : PangleBaseAdapter(unitId), InlineAdHandle {

    /**
     * Fallback layout resource, used only when the spec is null or gives no layout. It stays UNSET
     * (0) unless a caller assigns it before inflateView runs.
     */
    var layoutRes: Int = UNSET


    companion object {
        const val UNSET = 0
    }

    override fun inflateView(
        context: Activity,
        loaded: Loaded,
        spec: InlineAdSpec?
    ): View {
        val inner = loaded.result3
        if (inner is PAGNativeAd) {
            val clickableViews = ArrayList<View>()
            val layoutId: Int = spec?.layout()?.layoutId ?: layoutRes
            val inflater = LayoutInflater.from(context)

            // The layout is inflated without a parent. Its root must be a NativeAdView, or this
            // cast throws ClassCastException.
            val adView = inflater.inflate(layoutId, null) as NativeAdView

            // Set the rating view.
            val starRatingView = InlineViewFinder.findView(context, adView, R.id.haki_ad_native_rating) as RatingBar?
            if (starRatingView != null) {
                starRatingView.isVisible = true
                starRatingView.rating = 5.0f
            }

            adView.starRatingView = starRatingView

            // The advertiser view is hidden.
            val advertiserView = adView.findViewById<TextView?>(R.id.haki_ad_native_advertiser)
            advertiserView?.isVisible = false
            adView.advertiserView = advertiserView


            // Put the ad logo into the options view.
            val adOptionsView = adView.findViewById<FrameLayout?>(R.id.haki_ad_native_options_view)
            // The SDK's ad logo fills the options frame, and tapping the frame opens the SDK's
            // privacy page. A layout without this frame gets neither.
            adOptionsView?.let {
                adOptionsView.addView(
                    inner.nativeAdData.adLogoView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                adOptionsView.setOnClickListener {
                    inner.showPrivacyActivity()
                }
            }
            // Set the headline view; it is required.
            val headlineView = InlineViewFinder.findHeadline(context, adView) as TextView
            headlineView.text = inner.nativeAdData.title
            clickableViews.add(headlineView)
            adView.headlineView = headlineView

            // Set the body view, invisible when there is no description.
            val bodyView = InlineViewFinder.findView(context, adView, R.id.haki_ad_native_body) as TextView?
            if (bodyView != null) {
                val strBody = inner.nativeAdData.description
                // A null or empty description makes the body INVISIBLE rather than GONE, so it
                // still takes up its space in the layout.
                bodyView.visibility = if (!strBody.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                bodyView.text = inner.nativeAdData.description
                clickableViews.add(bodyView)
            }
            adView.bodyView = bodyView
            // The call-to-action button is required.
            val callToActionView =
                InlineViewFinder.findView(context, adView, R.id.haki_ad_native_button) as Button?
                    ?: throw Exception("R.id.ad_call_to_action not found")
            // When there is no button text, the button keeps the visibility and text set in the
            // layout.
            if (inner.nativeAdData.buttonText != null) {
                callToActionView.isVisible = true
                callToActionView.text = inner.nativeAdData.buttonText
            }
            clickableViews.add(callToActionView)
            val nonClickableViews = ArrayList<View>()
            nonClickableViews.add(callToActionView)
            adView.callToActionView = callToActionView

            // Set the icon view; the icon bitmap is downloaded in the background.
            val iconView = InlineViewFinder.findView(context, adView, R.id.haki_ad_native_icon) as ImageView?
            if (iconView != null) {
                // A null icon hides the view. An icon without an image URL leaves the layout's
                // default image and visibility unchanged.
                if (inner.nativeAdData.icon == null) {
                    iconView.visibility = View.GONE
                } else if (inner.nativeAdData.icon.imageUrl != null) {
                    // The download runs on IO in a new scope that is not tied to the activity.
                    // Decoding also happens there, and only the view updates switch to Main,
                    // because views must be changed on the UI thread.
                    CoroutineScope(Dispatchers.IO).launchCoroutine {
                        val url = URL(inner.nativeAdData.icon.imageUrl)
                        val connection = url.openConnection() as HttpURLConnection
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        val bitmap = BitmapFactory.decodeStream(input)
                        withContext(Dispatchers.Main) {
                            iconView.setImageBitmap(bitmap)
                            iconView.visibility = View.VISIBLE
                        }
                    }
                }
                clickableViews.add(iconView)
            }
            adView.iconView = iconView


            // Move the SDK's media view into the layout's MediaView.
            val mediaView = InlineViewFinder.findView(context, adView, R.id.haki_ad_native_media) as MediaView?

            if (mediaView != null) {
                // A view can have only one parent, and adding one that still has a parent throws
                // IllegalStateException. So the SDK media view is detached from any earlier
                // parent, and the target is emptied before it is added.
                if (inner.nativeAdData.mediaView != null) {
                    mediaView.removeAllViews()
                    if (inner.nativeAdData.mediaView.parent != null) {
                        (inner.nativeAdData.mediaView.parent as ViewGroup).removeView(inner.nativeAdData.mediaView)
                    }
                    mediaView.addView(inner.nativeAdData.mediaView)
                }
                clickableViews.add(mediaView)
            }
            adView.mediaView = mediaView


            // Throws ClassCastException if the Loaded object carries a listener of another type.
            val listener = loaded.listener as InlineAdListener
            // Registration comes after every view has been collected, because the SDK receives the
            // two lists as they are at this call.
            inner.registerViewForInteraction(adView, clickableViews, nonClickableViews, null, NativeInteractionCallback(listener))
            return adView
        }
        // If result3 is not a PAGNativeAd, an empty InlineAdContainer is returned instead of a
        // bound ad view.
        return InlineAdContainer(context)
    }

    override fun requestAd(context: Activity, listener: MultiInlineListener, spec: InlineAdSpec?) {
        // Each call builds a default PAGNativeRequest. NativeLoadListener receives the caller's
        // MultiInlineListener and this adapter.
        val request = PAGNativeRequest()
        val nativeListener = NativeLoadListener(listener, this)
        PAGNativeAd.loadAd(unitId, request, nativeListener)
    }

    override fun type(): AdType = AdType.NATIVE
}
