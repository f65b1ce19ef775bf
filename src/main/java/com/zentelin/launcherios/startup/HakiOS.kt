/*
 * Runs at process start through AndroidX App Startup to configure the Haki ad library. The create
 * method binds preferences and Haki to the Application and turns off preloading for several ad
 * formats. It then registers the splash and launcher screens and builds AdMob and AppLovin units
 * from string resources into a single factory. Finally, it attaches Haki to the activity and
 * process lifecycles and returns the instance. The steps run in a fixed order because later calls
 * depend on earlier ones; for example, the Timber plugin is added before the application-created
 * dispatch.
 */
package com.zentelin.launcherios.startup

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.zentelin.launcherios.launcher.LauncherActivity
import com.zentelin.launcherios.ui.splash.SplashActivity
import common.AdGuards
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.admob.AdmobAppOpen
import dev.norletor.haki.ads.adapter.admob.AdmobBanner
import dev.norletor.haki.ads.adapter.admob.AdmobInterstitial
import dev.norletor.haki.ads.adapter.admob.AdmobNative
import dev.norletor.haki.ads.adapter.admob.AdmobRewardedAdapter
import dev.norletor.haki.ads.adapter.admob.AdmobRewardedInterstitialAdapter
import dev.norletor.haki.ads.adapter.admob.CollapsibleBannerAdapter
import dev.norletor.haki.ads.adapter.admob.RectangleBannerAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinAppOpenAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinBannerAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinInterstitialAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinNativeAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinRewardedAdapter
import dev.norletor.haki.ads.adapter.applovin.CollapsibleBannerAd
import dev.norletor.haki.ads.adapter.applovin.RectangleBannerAd
import dev.norletor.haki.ads.adapter.applovin.RewardedInterstitialAd2
import dev.norletor.haki.ads.factory.AppOpenFallbackUnit
import dev.norletor.haki.ads.factory.BannerCollapsibleFallbackUnit
import dev.norletor.haki.ads.factory.BannerFallbackUnit
import dev.norletor.haki.ads.factory.BannerRectangleFallbackUnit
import dev.norletor.haki.ads.factory.HakiAdFactory
import dev.norletor.haki.ads.factory.InterstitialFallbackUnit
import dev.norletor.haki.ads.factory.NativeFallbackUnit
import dev.norletor.haki.ads.factory.RewardedFallbackUnit
import dev.norletor.haki.ads.factory.RewardedInterstitialFallbackUnit
import dev.norletor.haki.controller.HakiAdManager
import dev.norletor.haki.controller.HakiAppOpenManager
import dev.norletor.haki.entry.DebugLogger
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.PluginDispatcher
import dev.norletor.haki.plugin.TimberPlugin
import dev.norletor.haki.preference.PreferenceHolder
import dev.norletor.haki.ui.dialog.AdLoadingDialog
import extensions.registerActivity
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class HakiOS : Initializer<Any> {
    /**
     * An empty list lets App Startup run this initializer without first running any other
     * initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): Any {
        // Initialize Haki

        val androidApp = context as Application
        // App Startup supplies the application context, so the cast above succeeds there, while
        // any other context type would throw ClassCastException. The context is stored before the
        // first preference read on the next line.
        PreferenceHolder.context = androidApp
        // The flow starts as the negation of the stored premium flag: isPremium false gives
        // MutableStateFlow(true). It is a new flow built from the value read at this moment.
        Haki.initialize(androidApp, MutableStateFlow(AppPreferences.instance.isPremium == false))

        AdLoadingDialog.useFullscreenLayout = true
        // Preloading is switched off for plain, rectangle and collapsible banners, rewarded and
        // rewarded interstitial. The interstitial, app open and native preload settings are left
        // as the library holds them.
        HakiPreferences.preloadBanner.value = false
        HakiPreferences.preloadBannerRectangle.value = false
        HakiPreferences.preloadBannerCollapsible.value = false
        HakiPreferences.preloadRewarded.value = false
        HakiPreferences.preloadRewardedInterstitial.value = false

        // The plugin is added here, well before dispatchApplicationCreated near the end, so the
        // Timber plugin receives that event.
        PluginDispatcher.addModule(Haki.INSTANCE, TimberPlugin())

        // SplashActivity is registered with both the SDK initializer and the app-open manager,
        // while LauncherActivity is registered only with the app-open manager.
        Haki.getAdManager().sdkInitializer.registerActivity(SplashActivity::class.java)
        Haki.getAdManager().appOpenManager.registerActivity(SplashActivity::class.java)
        Haki.getAdManager().appOpenManager.registerActivity(LauncherActivity::class.java)

        with(HakiAdManager.MediationBuilder()) {

            // Get default ad unit IDs from strings.xml
            applovin.interstitial = InterstitialFallbackUnit(AppLovinInterstitialAdapter(context.getString(R.string.li1_applovin_interstitial_default)), 2)
            applovin.rewarded = RewardedFallbackUnit(AppLovinRewardedAdapter(context.getString(R.string.li1_applovin_rewarded_default)), 2)
            applovin.rewardedInterstitial = RewardedInterstitialFallbackUnit(RewardedInterstitialAd2(context.getString(R.string.li1_applovin_rewarded_interstitial_default)), 2)
            applovin.appOpen = AppOpenFallbackUnit(AppLovinAppOpenAdapter(context.getString(R.string.li1_applovin_app_open_default)), 2)
            applovin.banner = BannerFallbackUnit(AppLovinBannerAdapter(context.getString(R.string.li1_applovin_banner_default)), 2)
            applovin.bannerCollapsible = BannerCollapsibleFallbackUnit(CollapsibleBannerAd(
                context.getString(R.string.li1_applovin_banner_collapsible_default)), 2)
            applovin.bannerRectangle = BannerRectangleFallbackUnit(RectangleBannerAd(context.getString(R.string.li1_applovin_banner_default)), 2)
            applovin.nativeAd = NativeFallbackUnit(AppLovinNativeAdapter(context.getString(R.string.li1_applovin_native_default)), 2)

            // Six AdMob formats pass a second unit of the same kind as the outer unit's second
            // argument, built from the same string resource, with 2 appearing only on that inner
            // unit. App open and rectangle banner use the single-adapter form with 2.
            admob.interstitial = InterstitialFallbackUnit(
                AdmobInterstitial(context.getString(R.string.li1_interstitial_default)), InterstitialFallbackUnit(
                    AdmobInterstitial(
                        context.getString(R.string.li1_interstitial_default)
                    ), 2
                )
            )
            admob.rewarded = RewardedFallbackUnit(
                AdmobRewardedAdapter(context.getString(R.string.li1_rewarded_default)),
                RewardedFallbackUnit(AdmobRewardedAdapter(context.getString(R.string.li1_rewarded_default)), 2)
            )

            admob.appOpen = AppOpenFallbackUnit(AdmobAppOpen(context.getString(R.string.li1_app_open_default)), 2)

            admob.rewardedInterstitial = RewardedInterstitialFallbackUnit(
                AdmobRewardedInterstitialAdapter(context.getString(R.string.li1_rewarded_default)),
                RewardedInterstitialFallbackUnit(AdmobRewardedInterstitialAdapter(context.getString(R.string.li1_rewarded_default)), 2)
            )

            admob.banner = BannerFallbackUnit(
                AdmobBanner(context.getString(R.string.li1_banner_default)),
                BannerFallbackUnit(AdmobBanner(context.getString(R.string.li1_banner_default)), 2)
            )
            admob.bannerCollapsible = BannerCollapsibleFallbackUnit(
                CollapsibleBannerAdapter(context.getString(R.string.li1_banner_collapsible_default)),
                BannerCollapsibleFallbackUnit(CollapsibleBannerAdapter(context.getString(R.string.li1_banner_collapsible_default)), 2)
            )
            admob.bannerRectangle = BannerRectangleFallbackUnit(RectangleBannerAdapter(
                context.getString(R.string.li1_banner_default)), 2)


            admob.nativeAd = NativeFallbackUnit(
                AdmobNative(context.getString(R.string.li1_native_default)),
                NativeFallbackUnit(AdmobNative(context.getString(R.string.li1_native_default)), 2)
            )

            // The factory receives the providers in this list order. Pangle and meta are not
            // assigned any unit in this block, so they keep whatever the builder starts them with.
            Haki.getAdManager().factory = HakiAdFactory(
                listOf(admob, applovin, pangle, meta)
            )
            // This flag is set only after the factory assignment above.
            AdGuards.adDefaultProvided = true

            // Turns on the app-open flow and gives it the default placement's app-open controller.
            Haki.getAdManager().appOpenManager.enableFlow = true
            Haki.getAdManager().appOpenManager.controller = HakiAppOpenManager.DEFAULT_PLACEMENT.appopen()

            // Logs the factory's string form, showing which providers were built.
            Haki.getAdManager().log.i("HakiAdManager initialized: ${Haki.getAdManager().factory}")
        }

        // Haki receives every activity lifecycle callback of the app, plus process-wide lifecycle
        // events from ProcessLifecycleOwner.
        androidApp.registerActivityLifecycleCallbacks(Haki.INSTANCE)
        ProcessLifecycleOwner.get().lifecycle.addObserver(Haki.INSTANCE)
        // Plugins learn of application creation only after the ad manager, factory and lifecycle
        // hooks are in place.
        PluginDispatcher.dispatchApplicationCreated(Haki.INSTANCE, androidApp)
        // This is set only after every setup call above has run.
        DebugLogger.throwOnError = true
        Timber.i("Haki started!")
        // App Startup records the returned Haki instance as this initializer's result.
        return Haki.INSTANCE
    }


}
