/*
 * Builds ad units for placements and forwards Android lifecycle callbacks to registered plugins.
 * requestAd passes a placement through a series of gates: the local enableFlow, the remote
 * activation state, the per-type flag and the placement's own flag. It returns an empty unit at
 * the first gate that is off. Otherwise it picks a mediation group from factory, pairs a primary
 * ad with that group's fallback, wraps the pair in a chain of mixins chosen by HakiPreferences
 * flags, and caches the resulting MixinAdUnit by placement key. The lifecycle overrides hold no
 * logic and hand each event to PluginDispatcher with this manager as host.
 */
package dev.norletor.haki.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.EmptyBannerAd
import dev.norletor.haki.ads.adapter.EmptyInlineAd
import dev.norletor.haki.ads.adapter.EmptyNativeAd
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.factory.AppOpenFallbackUnit
import dev.norletor.haki.ads.factory.BannerCollapsibleFallbackUnit
import dev.norletor.haki.ads.factory.BannerFallbackUnit
import dev.norletor.haki.ads.factory.BannerRectangleFallbackUnit
import dev.norletor.haki.ads.factory.HakiAdFactory
import dev.norletor.haki.ads.factory.InterstitialFallbackUnit
import dev.norletor.haki.ads.factory.MediationGroup
import dev.norletor.haki.ads.factory.NativeFallbackUnit
import dev.norletor.haki.ads.factory.RewardedFallbackUnit
import dev.norletor.haki.ads.factory.RewardedInterstitialFallbackUnit
import dev.norletor.haki.ads.fullscreen.FullscreenAd as AppOpen
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.ads.fullscreen.FullscreenLocker
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd as Interstitial
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd as Rewarded
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd as RewardedInterstitial
import dev.norletor.haki.ads.inline.InlineAd as Banner
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.BannerRectangle
import dev.norletor.haki.ads.inline.InlineAdProvider
import dev.norletor.haki.ads.inline.InlineCustomizer
import dev.norletor.haki.ads.inline.InlineRefresher
import dev.norletor.haki.ads.inline.InlineAdHandle as Native
import dev.norletor.haki.ads.mixin.AbstractAdMixin
import dev.norletor.haki.ads.mixin.AdPreloader
import dev.norletor.haki.ads.mixin.DebugInterceptor
import dev.norletor.haki.ads.mixin.MixinAdUnit
import dev.norletor.haki.ads.mixin.PlacementTracker
import dev.norletor.haki.controller.dto.AdManagerActivate
import dev.norletor.haki.controller.initializer.SdkInitializer
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.LogTagDelegate
import dev.norletor.haki.plugin.PluginDispatcher
import dev.norletor.haki.plugin.PluginHost
import dev.norletor.haki.plugin.PluginModule
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * enableFlow is a local master switch read on every requestAd call. While it is false, requestAd
 * neither calls placement.fetch() nor reads factory.
 */
class HakiAdManager(@JvmField val enableFlow: MutableStateFlow<Boolean>) : PluginHost {
    val log: Timber.Tree by LogTagDelegate("HakiAdManager")

    var sdkInitializer: SdkInitializer? = null

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: HakiAppOpenManager

    /**
     * requestAd reads this only after every gate passes. It must therefore be assigned before the
     * first request that reaches ad building, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: HakiAdFactory

    companion object {

        @Volatile
        @JvmField
        var instance: HakiAdManager? = null
    }

    /**
     * getModules returns this list itself, not a copy, so additions made by callers change the
     * list this host exposes.
     */
    private val plugins = arrayListOf<PluginModule>()
    override fun getModules(): ArrayList<PluginModule> = plugins

    /**
     * Holds one MediationGroup for each of four networks, all created when the builder is
     * constructed.
     */
    class MediationBuilder {
        val admob = MediationGroup(Network.ADMOB)
        val applovin = MediationGroup(Network.APPLOVIN)
        val pangle = MediationGroup(Network.PANGLE)
        val meta = MediationGroup(Network.META)
    }

    /**
     * Keyed by placement.key(). Only units built past every gate are stored; the empty units
     * returned by the gates are never cached.
     */
    private val adCache = mutableMapOf<String, AdUnit>()
    /**
     * Returns an empty MixinAdUnit at the first gate that is off: EmptyInlineAd for the local
     * switch, EmptyNativeAd for remote activation and for the per-type flag, and EmptyBannerAd for
     * the placement flag. Past the gates it returns the cached unit or builds a new one, with
     * separate mixin chains for inline and fullscreen types.
     */
    fun requestAd(placement: Placement): AdUnit {
        if (!enableFlow.value) {
            log.d("HakiAdManager is disabled by HakiAdManager.enable.value")
            return MixinAdUnit(placement, EmptyInlineAd())
        }

        log.d("start fetch remote config for placement: ${placement.id}")
        // Runs only after the local switch passes and before adsActivate is read, so the
        // activation state checked below is taken after this placement's fetch call.
        placement.fetch()

        val adsActivate: AdManagerActivate = HakiPreferences.adsActivate.state.value
        if (!adsActivate.enable) {
            log.d("HakiAdManager is disabled by remote config")
            log.d("Placement is deactivated by remote config // by adType")
            return MixinAdUnit(placement, EmptyNativeAd())
        }

        val adType = placement.adType.get()

        // BANNER_RECTANGLE shares the BANNER flag, and UNDEFINED is never blocked here. Example: a
        // BANNER_RECTANGLE placement with adsActivate.BANNER false gets an empty unit even when
        // every other flag is on.
        val isActivatePlacement = when (adType) {
            AdType.BANNER, AdType.BANNER_RECTANGLE -> adsActivate.BANNER
            AdType.BANNER_COLLAPSIBLE -> adsActivate.BANNER_COLLAPSIBLE
            AdType.NATIVE -> adsActivate.NATIVE
            AdType.INTERSTITIAL -> adsActivate.INTERSTITIAL
            AdType.APP_OPEN -> adsActivate.APP_OPEN
            AdType.REWARDED -> adsActivate.REWARDED
            AdType.REWARDED_INTERSTITIAL -> adsActivate.REWARDED_INTERSTITIAL
            AdType.UNDEFINED -> true
        }

        if (!isActivatePlacement) {
            log.d("Placement is deactivated by remote config // by adType")
            return MixinAdUnit(placement, EmptyNativeAd())
        }

        // Checked last, so a placement that is enabled locally still gets an empty unit when its
        // type is turned off remotely.
        if (!placement.enable.get()) {
            log.d("Placement is deactivated by placement.enable.get()")
            return MixinAdUnit(placement, EmptyBannerAd())
        }

        val cachedAdUnit = adCache[placement.key()]

        // A cached unit is reused only while reloadNativeDefaultOff is on. Otherwise every call
        // builds a new chain and replaces the cache entry, so repeated requests for one placement
        // give different objects.
        if (cachedAdUnit != null && HakiPreferences.reloadNativeDefaultOff.state.value) {
            return cachedAdUnit
        }

        log.d("start request ad for placement: ${placement.id}")
        val adUnit = when (placement.adType.get()) {
            AdType.BANNER, AdType.BANNER_RECTANGLE, AdType.BANNER_COLLAPSIBLE, AdType.NATIVE -> {
                val network = placement.network.get()
                val unitId = placement.unitId.get()
                // an explicit unit id overrides the mediation group's default ad
                val unitAd: AdUnit? = if (unitId == UnitId.UNDEFINED) null else unitId.toAd()
                val groups = factory.mediationGroups
                // When no group matches the placement's network, the first group is used.
                // groups.first() throws NoSuchElementException if mediationGroups is empty.
                val group = groups.firstOrNull { it.network == network } ?: groups.first()

                // The primary is the unit-id ad or the group's default, but the fallback always
                // comes from the group's default. The casts throw ClassCastException if
                // unitId.toAd() returns an ad of another kind than the placement type.
                val ad: AdUnit = when (placement.adType.get()) {
                    AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
                    AdType.BANNER_RECTANGLE -> BannerRectangleFallbackUnit(
                        (unitAd ?: group.bannerRectangle) as BannerRectangle,
                        group.bannerRectangle.fallback as BannerRectangle,
                    )
                    // The collapsible position from the placement is applied to the primary only;
                    // the fallback is used as it stands.
                    AdType.BANNER_COLLAPSIBLE -> BannerCollapsibleFallbackUnit(
                        ((unitAd ?: group.bannerCollapsible) as BannerCollapsible)
                            .position(placement.collapsible.get()),
                        group.bannerCollapsible.fallback as BannerCollapsible,
                    )
                    AdType.BANNER -> BannerFallbackUnit(
                        (unitAd ?: group.banner) as Banner,
                        group.banner.fallback as Banner,
                    )
                    AdType.NATIVE -> NativeFallbackUnit(
                        (unitAd ?: group.nativeAd) as Native,
                        group.nativeAd.fallback as Native,
                    )
                    else -> BannerFallbackUnit(
                        (unitAd ?: group.banner) as Banner,
                        group.banner.fallback as Banner,
                    )
                }

                // mixin chain, order matters
                val tracker = PlacementTracker(placement, ad)
                // Each enabled layer wraps the one before it, with PlacementTracker always
                // innermost. With all four flags on, the result is
                // DebugInterceptor(InlineCustomizer(InlineRefresher(AdPreloader(PlacementTracker)))).
                // With only the customizer on, it is InlineCustomizer(PlacementTracker).
                var mixin: AbstractAdMixin = tracker
                var inlineAd: InlineAdProvider = mixin
                if (HakiPreferences.factoryUsingInlinePreloader.state.value) {
                    mixin = AdPreloader(placement, tracker)
                    inlineAd = mixin
                }
                if (HakiPreferences.factoryUsingInlineRefresher.state.value) {
                    // Wraps mixin rather than inlineAd. Because it runs before the customizer,
                    // that is still the tracker or the preloader.
                    inlineAd = InlineRefresher(placement, mixin)
                }
                if (HakiPreferences.factoryUsingInlineCustomizer.state.value) {
                    inlineAd = InlineCustomizer(placement, inlineAd)
                }
                // When on, the debug interceptor is the outermost layer of the inline chain.
                val resultAd: InlineAdProvider = if (HakiPreferences.factoryUsingDebugInterceptor.state.value) {
                    DebugInterceptor(placement, inlineAd)
                } else {
                    inlineAd
                }
                MixinAdUnit(placement, resultAd)
            }

            AdType.INTERSTITIAL, AdType.APP_OPEN, AdType.REWARDED, AdType.REWARDED_INTERSTITIAL -> {
                val network = placement.network.get()
                val unitId = placement.unitId.get()
                // an explicit unit id overrides the mediation group's default ad
                val unitAd: AdUnit? = if (unitId == UnitId.UNDEFINED) null else unitId.toAd()
                // As in the inline branch, groups.first() throws NoSuchElementException when
                // mediationGroups is empty.
                val groups = factory.mediationGroups
                // Fullscreen types try the matching network first, then Haki.defaultNetwork, then
                // the first group.
                val group = groups.firstOrNull { it.network == network }
                    ?: groups.firstOrNull { it.network == Haki.defaultNetwork }
                    ?: groups.first()

                // Pairs the primary with the fallback the same way as the inline branch.
                // REWARDED_INTERSTITIAL uses the group's rewardedInterstitial, cast to the type
                // imported here as RewardedInterstitial.
                val ad: AdUnit = when (placement.adType.get()) {
                    AdType.REWARDED -> RewardedFallbackUnit(
                        (unitAd ?: group.rewarded) as Rewarded,
                        group.rewarded.fallback as Rewarded,
                    )
                    AdType.REWARDED_INTERSTITIAL -> RewardedInterstitialFallbackUnit(
                        (unitAd ?: group.rewardedInterstitial) as RewardedInterstitial,
                        group.rewardedInterstitial.fallback as RewardedInterstitial,
                    )
                    AdType.APP_OPEN -> AppOpenFallbackUnit(
                        (unitAd ?: group.appOpen) as AppOpen,
                        group.appOpen.fallback as AppOpen,
                    )
                    AdType.INTERSTITIAL -> InterstitialFallbackUnit(
                        (unitAd ?: group.interstitial) as Interstitial,
                        group.interstitial.fallback as Interstitial,
                    )
                    AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
                    else -> InterstitialFallbackUnit(
                        (unitAd ?: group.interstitial) as Interstitial,
                        group.interstitial.fallback as Interstitial,
                    )
                }

                // mixin chain, order matters
                val tracker = PlacementTracker(placement, ad)
                // Unlike the inline chain, the debug interceptor sits inside the strategy. With
                // all flags on, the result is FullscreenStrategy.apply over
                // DebugInterceptor(FullscreenLocker(AdPreloader(PlacementTracker))).
                var mixin: AbstractAdMixin = tracker
                var fullscreenAd: FullscreenAdController = mixin
                if (HakiPreferences.factoryUsingFullscreenPreloader.state.value) {
                    mixin = AdPreloader(placement, tracker)
                    fullscreenAd = mixin
                }
                if (HakiPreferences.factoryUsingFullscreenLocker.state.value) {
                    // The locker wraps mixin, which is the preloader or the tracker, and is itself
                    // wrapped by the interceptor when that flag is on.
                    fullscreenAd = FullscreenLocker(placement, mixin)
                }
                if (HakiPreferences.factoryUsingDebugInterceptor.state.value) {
                    fullscreenAd = DebugInterceptor(placement, fullscreenAd)
                }
                val resultAd: FullscreenAdController = if (HakiPreferences.factoryUsingFullscreenStrategy.state.value) {
                    FullscreenStrategy.apply(placement, fullscreenAd)
                } else {
                    fullscreenAd
                }
                MixinAdUnit(placement, resultAd)
            }

            // UNDEFINED placements skip the factory and get a dummy ad, which is still cached
            // below.
            AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
        }
        // Overwrites any earlier entry for the key, so while reloadNativeDefaultOff is off the
        // cache holds only the latest unit built for each placement.
        adCache[placement.key()] = adUnit
        return adUnit
    }

    /**
     * This and every lifecycle override below only forward to PluginDispatcher with host = this
     * and keep no state of their own.
     */
    override fun onApplicationCreated(application: Application) {
        PluginDispatcher.dispatchApplicationCreated(host = this, application = application)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        PluginDispatcher.dispatchActivityCreated(host = this, activity = activity, savedInstanceState = savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        PluginDispatcher.dispatchActivityDestroyed(host = this, activity = activity)
    }

    override fun onActivityPaused(activity: Activity) {
        PluginDispatcher.dispatchActivityPaused(host = this, activity = activity)
    }

    override fun onActivityResumed(activity: Activity) {
        PluginDispatcher.dispatchActivityResumed(host = this, activity = activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        PluginDispatcher.dispatchActivitySaveInstanceState(
            host = this,
            activity = activity,
            outState = outState,
        )
    }

    override fun onActivityStarted(activity: Activity) {
        PluginDispatcher.dispatchActivityStarted(host = this, activity = activity)
    }

    override fun onActivityStopped(activity: Activity) {
        PluginDispatcher.dispatchActivityStopped(host = this, activity = activity)
    }

    /**
     * Receives androidx Lifecycle events from a LifecycleOwner, apart from the Activity callbacks
     * above.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        PluginDispatcher.dispatchStateChanged(host = this, owner = owner, event = event)
    }
}
