/*
 * Describes an ad unit by its id, format and network, and turns that triple into a concrete AdUnit
 * adapter. toAd switches first on network and then on adType, passing the id to the chosen
 * adapter's constructor. Every UNDEFINED type falls back to an EmptyAdapter. The companion
 * UNDEFINED value stands for an unset unit, and isDefault tests for it.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.admob.AdmobAppOpen
import dev.norletor.haki.ads.adapter.admob.AdmobBanner
import dev.norletor.haki.ads.adapter.admob.CollapsibleBannerAdapter as AdmobCollapsibleBannerAdapter
import dev.norletor.haki.ads.adapter.admob.AdmobInterstitial
import dev.norletor.haki.ads.adapter.admob.AdmobNative
import dev.norletor.haki.ads.adapter.admob.RectangleBannerAdapter as AdmobRectangleBannerAdapter
import dev.norletor.haki.ads.adapter.admob.AdmobRewardedAdapter
import dev.norletor.haki.ads.adapter.admob.AdmobRewardedInterstitialAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinAppOpenAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinBannerAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinInterstitialAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinNativeAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinRewardedAdapter
import dev.norletor.haki.ads.adapter.applovin.CollapsibleBannerAd
import dev.norletor.haki.ads.adapter.applovin.RectangleBannerAd
import dev.norletor.haki.ads.adapter.meta.MetaAdapter
import dev.norletor.haki.ads.adapter.meta.MetaBanner
import dev.norletor.haki.ads.adapter.meta.MetaCollapsibleBanner
import dev.norletor.haki.ads.adapter.meta.MetaInterstitial
import dev.norletor.haki.ads.adapter.meta.MetaNative
import dev.norletor.haki.ads.adapter.meta.MetaRectangleBanner
import dev.norletor.haki.ads.adapter.meta.MetaRewarded
import dev.norletor.haki.ads.adapter.meta.MetaRewardedInterstitial
import dev.norletor.haki.ads.adapter.pangle.PangleAppOpenAd
import dev.norletor.haki.ads.adapter.pangle.PangleBannerAdapter
import dev.norletor.haki.ads.adapter.pangle.CollapsibleBannerAdapter as PangleCollapsibleBannerAdapter
import dev.norletor.haki.ads.adapter.pangle.PangleInterstitialAd
import dev.norletor.haki.ads.adapter.pangle.PangleNative as PangleNativeAd
import dev.norletor.haki.ads.adapter.pangle.RectangleBannerAdapter as PangleRectangleBannerAdapter
import dev.norletor.haki.ads.adapter.pangle.PangleRewardedAd
import dev.norletor.haki.ads.adapter.pangle.RewardedInterstitialAdapter
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.NativeTemplate
import app.ads.gam.GamAdapter
import app.ads.gam.GamBanner
import app.ads.gam.GamBannerAdapter
import app.ads.gam.GamCollapsibleBanner
import app.ads.gam.GamInterstitialAdapter
import app.ads.gam.GamMediumRectangleBanner
import app.ads.gam.GamRewardedAdapter
import app.ads.gam.GamRewardedInterstitialAdapter

@Keep
data class UnitId(
    val id: String, // ad unit
    val adType: AdType,
    val network: Network // pangle, admob, applovin, etc.
) {

    /**
     * Each call constructs a new adapter, so two calls on the same UnitId yield distinct objects
     * that share only the id.
     */
    fun toAd(): AdUnit {
        return when(network){
            // ADMOB uses an else branch instead of naming UNDEFINED. Since the eight other types
            // are listed, UNDEFINED is the only value that reaches it today, but a newly added
            // AdType would also land there silently.
            Network.ADMOB -> when (adType) {
                AdType.BANNER -> AdmobBanner(id)
                AdType.BANNER_COLLAPSIBLE -> AdmobCollapsibleBannerAdapter(id)
                AdType.BANNER_RECTANGLE -> AdmobRectangleBannerAdapter(id)
                AdType.NATIVE -> AdmobNative(id)
                AdType.INTERSTITIAL -> AdmobInterstitial(id)
                AdType.APP_OPEN -> AdmobAppOpen(id)
                AdType.REWARDED -> AdmobRewardedAdapter(id)
                AdType.REWARDED_INTERSTITIAL -> AdmobRewardedInterstitialAdapter(id)
                else -> adType.dummyAd()
            }
            // This network and the three below name UNDEFINED explicitly and have no else branch,
            // so the when is exhaustive. Adding a constant to AdType makes these branches fail to
            // compile until it is mapped.
            Network.GAM -> when (adType) {
                AdType.BANNER -> GamBanner(id)
                // Collapsible GAM banners are always created anchored at the bottom; nothing in
                // UnitId carries a position.
                AdType.BANNER_COLLAPSIBLE -> GamCollapsibleBanner(id, BannerCollapsible.Position.BOTTOM)
                AdType.BANNER_RECTANGLE -> GamMediumRectangleBanner(id)
                AdType.NATIVE -> GamAdapter(id)
                AdType.INTERSTITIAL -> GamInterstitialAdapter(id)
                AdType.APP_OPEN -> GamBannerAdapter(id)
                AdType.REWARDED -> GamRewardedAdapter(id)
                AdType.REWARDED_INTERSTITIAL -> GamRewardedInterstitialAdapter(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }
            Network.APPLOVIN -> when (adType) {
                AdType.BANNER -> AppLovinBannerAdapter(id)
                AdType.BANNER_COLLAPSIBLE -> CollapsibleBannerAd(id)
                AdType.BANNER_RECTANGLE -> RectangleBannerAd(id)
                AdType.NATIVE -> AppLovinNativeAdapter(id)
                AdType.INTERSTITIAL -> AppLovinInterstitialAdapter(id)
                AdType.APP_OPEN -> AppLovinAppOpenAdapter(id)
                AdType.REWARDED -> AppLovinRewardedAdapter(id)
                // AppLovin builds the same AppLovinRewardedAdapter for both rewarded types, so
                // REWARDED_INTERSTITIAL units behave as plain rewarded ones for this network.
                AdType.REWARDED_INTERSTITIAL -> AppLovinRewardedAdapter(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }
            Network.PANGLE -> when (adType) {
                AdType.BANNER -> PangleBannerAdapter(id)
                AdType.BANNER_COLLAPSIBLE -> PangleCollapsibleBannerAdapter(id)
                AdType.BANNER_RECTANGLE -> PangleRectangleBannerAdapter(id)
                // Native adapters for Pangle here, and for Meta below via layoutId, get the SM1
                // template layout assigned right after construction. Any other layout has to be
                // set by the caller on the returned object.
                AdType.NATIVE -> PangleNativeAd(id).apply {
                    layoutRes = NativeTemplate.SM1.layoutId
                }
                AdType.INTERSTITIAL -> PangleInterstitialAd(id)
                AdType.APP_OPEN -> PangleAppOpenAd(id)
                AdType.REWARDED -> PangleRewardedAd(id)
                AdType.REWARDED_INTERSTITIAL -> RewardedInterstitialAdapter(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }
            Network.META -> when (adType) {
                AdType.BANNER -> MetaBanner(id)
                AdType.BANNER_COLLAPSIBLE -> MetaCollapsibleBanner(id)
                AdType.BANNER_RECTANGLE -> MetaRectangleBanner(id)
                AdType.NATIVE -> MetaNative(id).apply {
                    layoutId = NativeTemplate.SM1.layoutId
                }
                AdType.INTERSTITIAL -> MetaInterstitial(id)
                AdType.APP_OPEN -> MetaAdapter(0)
                AdType.REWARDED -> MetaRewarded(id)
                AdType.REWARDED_INTERSTITIAL -> MetaRewardedInterstitial(id)
                AdType.UNDEFINED -> adType.dummyAd()
            }
        }
    }

    /**
     * Data class equality compares all three fields, so this is true only when id, adType and
     * network all match UNDEFINED. For example, UnitId("UNDEFINED", AdType.UNDEFINED,
     * Network.META) is not default unless META is the default network.
     */
    val isDefault: Boolean get() = this == UNDEFINED

    companion object {
        /**
         * Haki.defaultNetwork is read once, when the companion is initialized, and stays fixed in
         * this instance. Whatever network it holds, toAd on this value reaches an UNDEFINED branch
         * and returns an EmptyAdapter.
         */
        val UNDEFINED = UnitId("UNDEFINED", AdType.UNDEFINED, Haki.defaultNetwork)
    }
}
