/*
 * Loads a native ad into a container in two phases. First it inflates the ad content layout within
 * a 20 second timeout. Then, on the main thread, it shows a shimmering placeholder and starts an
 * AdLoader with muted video and an AdmobNativeListener. The adHolder reference carries the
 * inflated content from the first phase to the load callback, which wraps it in a NativeAdView
 * that replaces the placeholder. A timeout or an inflation failure turns off the ad manager's
 * enableFlow.
 */
package com.zentelin.launcherios.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.zentelin.launcherios.ui.utils.UiUtils
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object Ads {
    suspend fun loadNative(
        activity: Activity,
        adType: AdsNativeType,
        container: FrameLayout,
        idAds: String?
    ) {
        val adHolder = Ref.ObjectRef<View?>()
        // The block yields Unit when it finishes, including after a caught exception, and null
        // only on timeout. An inflation failure therefore still proceeds to load an ad, with
        // adHolder left null.
        val loadedWithinTimeout = withTimeoutOrNull(20_000) {
            try {
                adHolder.element = LayoutInflater.from(activity)
                    .inflate(adType.adLayoutId, null)
            } catch (t: Exception) {
                Haki.getAdManager().enableFlow.value = false
            }
        }
        if (loadedWithinTimeout == null) {
            Haki.getAdManager().enableFlow.value = false
            return
        }
        // Views are touched and the loader is built on the main thread.
        withContext(Dispatchers.Main) {
            val safeActivity = activity
            val adInflater = LayoutInflater.from(safeActivity)
            val adView = adInflater.inflate(adType.placeholderLayoutId, null)
            val adsContainer = container
            // Clear any previous ad or placeholder so the container holds only the new
            // placeholder.
            adsContainer.removeAllViews()
            adsContainer.addView(adView)
            (adView.rootView as? ShimmerFrameLayout)?.apply {
                // The shimmer runs only when the hierarchy's top view, as returned by rootView, is
                // a ShimmerFrameLayout.
                startShimmer()
                UiUtils.show(this)
            }
            val binding = NativeAdBinding(
                view = adView,
                activity = safeActivity,
                container = adsContainer,
                adHolder = adHolder
            )
            // When no unit ID is passed, the default native unit from the string resources is
            // used.
            val adUnitId = idAds ?: safeActivity.getString(R.string.li1_native_default)
            val adLoader = AdLoader.Builder(safeActivity.applicationContext, adUnitId)
                .forNativeAd { nativeAd -> onNativeAdLoaded(binding, nativeAd) }

            // Configure ad options
            val videoOptions = com.google.android.gms.ads.VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val nativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            // The listener gets the same binding as the load callback, so both see the same
            // container and adHolder.
            adLoader.withNativeAdOptions(nativeAdOptions)
                .withAdListener(
                    AdmobNativeListener(binding)

                ).build().loadAd(AdRequest.Builder().build())
        }
    }
    /**
     * The ad fills the layout inflated into adHolder (inside a NativeAdView, which registers its
     * views) and replaces the placeholder.
     */
    private fun onNativeAdLoaded(binding: NativeAdBinding, nativeAd: NativeAd) {
        // With no inflated content, nothing is shown and the placeholder stays in the container.
        val content = binding.adHolder.element ?: return
        val adView = NativeAdView(binding.activity)
        adView.addView(content)
        // Each asset view is looked up by ID; if an ID is missing, that slot on the NativeAdView
        // stays null.
        adView.headlineView = content.findViewById<TextView>(R.id.haki_ad_native_headline)?.apply { text = nativeAd.headline }
        adView.bodyView = content.findViewById<TextView>(R.id.haki_ad_native_body)?.apply { text = nativeAd.body }
        adView.callToActionView = content.findViewById<Button>(R.id.haki_ad_native_button)?.apply { text = nativeAd.callToAction }
        adView.iconView = content.findViewById<ImageView>(R.id.haki_ad_native_icon)?.apply { setImageDrawable(nativeAd.icon?.drawable) }
        // The asset views are assigned first, so the ad is attached with all of them in place.
        adView.setNativeAd(nativeAd)
        binding.container.removeAllViews()
        binding.container.addView(adView)
    }
}
