package com.zentelin.launcherios.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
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
        // Only the layout inflation is bounded, by 20_000 ms (20 s); a null result means time ran
        // out, so ads are disabled and nothing is loaded.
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
        // View changes and the ad request run on the main thread.
        withContext(Dispatchers.Main) {
            val safeActivity = activity
            val adInflater = LayoutInflater.from(safeActivity)
            val adView = adInflater.inflate(adType.placeholderLayoutId, null)
            val adsContainer = container
            // The placeholder replaces whatever the container held before.
            adsContainer.removeAllViews()
            adsContainer.addView(adView)
            (adView.rootView as? ShimmerFrameLayout)?.apply {
                startShimmer()
                UiUtils.show(this)
            }
            // The callbacks share adHolder, which may still be null if inflation failed.
            val binding = NativeAdBinding(
                view = adView,
                activity = safeActivity,
                container = adsContainer,
                adHolder = adHolder
            )
            // A null idAds falls back to the default native unit id.
            val adUnitId = idAds ?: safeActivity.getString(R.string.li1_native_default)
            val adLoader = AdLoader.Builder(safeActivity.applicationContext, adUnitId)
                .forNativeAd { nativeAd -> onNativeAdLoaded(binding, nativeAd) }

            // Configure ad options
            val videoOptions = com.google.android.gms.ads.VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            // Video ads start muted.
            val nativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            adLoader.withNativeAdOptions(nativeAdOptions)
                .withAdListener(
                    AdmobNativeListener(binding)

                ).build().loadAd(AdRequest.Builder().build())
        }
    }
}
