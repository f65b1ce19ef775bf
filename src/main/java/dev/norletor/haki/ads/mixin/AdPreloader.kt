package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdResult
import android.app.Activity
import android.app.Dialog
import android.view.View
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.fullscreen.add
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.wrap
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.LogTagDelegate
import timber.log.Timber

/**
 * Ad mixin that pre-loads the placement's ad when it is requested and reloads it afterwards,
 * depending on the per-ad-type switches and the placement's own flags.
 */
class AdPreloader(placement: Placement, tracker: PlacementTracker) : AbstractAdMixin(placement, tracker) {

    override val log: Timber.Tree by LogTagDelegate("AdPreloader")

    override fun show(
        activity: Activity,
        dialog: Dialog?,
        callback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        // The ReloadListener is added to the caller's callback so that a dismissal can trigger a
        // reload. The show starts before the pre-load below.
        super.show(activity, dialog, callback.add(ReloadListener(this, activity)), timeout, onLifecycleCompleted)

        // Pre-loads by calling show on the raw ad with a null callback, after the requested show
        // has been started.
        if (placement.shouldPreloadPlacement()) {
            log.d("pre-load placement $placement with ad: $ad")

            (ad as FullscreenAd).show2(activity, null)
        }
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        callback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        // Same order as show: the show with the ReloadListener starts first, then the
        // optional pre-load.
        super.lazyShow(activity, dialog, callback.add(ReloadListener(this, activity)), timeout, onLifecycleCompleted)

        if (placement.shouldPreloadPlacement()) {
            log.d("pre-load placement $placement with ad: $ad")

            (ad as FullscreenAd).show2(activity, null)
        }
    }

    override fun getView(context: Activity, listener: InlineAdListener?, spec: InlineAdSpec?): View {
        // Unlike the fullscreen paths, the pre-load runs before the view is requested from super.
        if (placement.shouldPreloadPlacement()) {
            log.d("pre-load placement $placement with ad: $ad")

            (ad as InlineAd).load(context, null, null)
        }

        // The wrapped listener lets each shown view trigger a reload of the inline ad.
        return super.getView(context, listener.wrap(ReloadListener(this, context)), spec)
    }

    // The reload switch of the ad type must be on; collapsible banners are never reloaded.
    // Otherwise the placement's own reload flag decides.
    fun shouldReloadPlacement(placement: Placement): Boolean = when (placement.adType.value) {
        // Types not listed here count as switched on, so placement.reload alone decides for them.
        // For example, a BANNER reloads only if reloadBanner is enabled and reload.value is true.
        AdType.INTERSTITIAL -> HakiPreferences.reloadInterstitial.isTrue()
        AdType.APP_OPEN -> HakiPreferences.reloadAppOpen.isTrue()
        AdType.REWARDED -> HakiPreferences.reloadRewarded.isTrue()
        AdType.REWARDED_INTERSTITIAL -> HakiPreferences.reloadRewardedInterstitial.isTrue()
        AdType.BANNER -> HakiPreferences.reloadBanner.isTrue()
        AdType.BANNER_RECTANGLE -> HakiPreferences.reloadBannerRectangle.isTrue()
        AdType.NATIVE -> HakiPreferences.reloadNative.isTrue()
        AdType.BANNER_COLLAPSIBLE -> false
        else -> true
    } && placement.reload.value

    companion object {

        // The preload switch of the ad type must be on; collapsible banners are never pre-loaded.
        // Otherwise the placement's own preload flag decides.
        private fun Placement.shouldPreloadPlacement(): Boolean = when (adType.value) {
            // Types not listed here count as switched on, so preload.value alone decides for them.
            // For example, NATIVE pre-loads only if preloadNative is enabled and preload.value is
            // true.
            AdType.INTERSTITIAL -> HakiPreferences.preloadInterstitial.isTrue()
            AdType.APP_OPEN -> HakiPreferences.preloadAppOpen.isTrue()
            AdType.REWARDED -> HakiPreferences.preloadRewarded.isTrue()
            AdType.REWARDED_INTERSTITIAL -> HakiPreferences.preloadRewardedInterstitial.isTrue()
            AdType.BANNER -> HakiPreferences.preloadBanner.isTrue()
            AdType.BANNER_RECTANGLE -> HakiPreferences.preloadBannerRectangle.isTrue()
            AdType.NATIVE -> HakiPreferences.preloadNative.isTrue()
            AdType.BANNER_COLLAPSIBLE -> false
            else -> true
        } && preload.value
    }
}
