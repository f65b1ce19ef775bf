/*
 * Loads and shows Meta rewarded interstitials in two phases. loadNew builds a
 * RewardedInterstitialAd with a MetaRewardedInterstitialListener that holds the load callback.
 * showNew retargets that listener at the fullscreen callback before calling show. Both methods are
 * final, so subclasses cannot change how loading or showing works.
 */
package dev.norletor.haki.ads.adapter.meta

import android.app.Activity
import com.facebook.ads.RewardedInterstitialAd
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.admob.AdmobAdapterBase
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd

open class MetaRewardedInterstitial(unitId: String) :  AdmobAdapterBase(unitId, 2), FullscreenAppOpenAd {

    final override fun loadNew(activity: Activity, callback: (LoadResult?) -> Unit){
        var id = unitId
        // In debug mode the unit id gets a fixed prefix ahead of a "#". Otherwise the id is passed
        // on unchanged.
        if (Haki.debugEnabled.get()) {
            id = "VID_HD_9_16_39S_APP_INSTALL#$id"
        }
        val rewardedInterstitialAd = RewardedInterstitialAd (activity, id)

    val rewardedInterstitiallistener = MetaRewardedInterstitialListener(callback, this, rewardedInterstitialAd)
    rewardedInterstitialAd.loadAd(
    rewardedInterstitialAd.buildLoadAdConfig().withAdListener(rewardedInterstitiallistener).build())
    }

    final override fun showNew(activity: Activity, loadedAd: Loaded, visitor: CompositeFullscreenCallback){
        // Returns without showing when the result is not a RewardedInterstitialAd. The listener
        // cast throws if Loaded carries any other listener type.
        val rewardedInterstitialAd = loadedAd.result as? RewardedInterstitialAd ?: return
        val mlistener = loadedAd.listener as MetaRewardedInterstitialListener
        mlistener.listener = visitor
        rewardedInterstitialAd.show()

    }

    override fun type(): AdType = AdType.REWARDED_INTERSTITIAL

}
