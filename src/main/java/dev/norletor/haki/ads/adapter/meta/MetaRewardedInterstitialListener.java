/*
 * Delivers a Meta RewardedInterstitialAd load result through the Function1 callback, while the
 * parent class handles impressions, clicks, closing and reward completion. Success passes a Loaded
 * wrapping the ad. Any error passes a LoadFailed with NETWORK_LOAD_FAILED and the SDK AdError. In
 * both cases this listener is attached to the result.
 */
package dev.norletor.haki.ads.adapter.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAd;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.NetworkInfo;

import kotlin.jvm.functions.Function1;

public final class MetaRewardedInterstitialListener extends MetaRewardedListener {
    public final Function1 callback;
    public final MetaRewardedInterstitial adapter;
    public final RewardedInterstitialAd rewardedAd;

    public MetaRewardedInterstitialListener(
        Function1 callback, MetaRewardedInterstitial metaRewardedInterstitial, RewardedInterstitialAd rewardedInterstitialAd
    ) {
        this.callback = callback;
        this.adapter = metaRewardedInterstitial;
        this.rewardedAd = rewardedInterstitialAd;
        // This clears the inherited FullscreenCallback; show-time events are dropped until it is
        // assigned.
        this.listener = null;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Loaded loaded = new Loaded(this.rewardedAd, this, new NetworkInfo(this.adapter.network().toString(), this.adapter.network()));
        // The callback's return value is ignored.
        this.callback.invoke(loaded);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        LoadFailed loadFailed = new LoadFailed(ErrorCode.NETWORK_LOAD_FAILED, adError, this, new NetworkInfo(this.adapter.network().toString(), this.adapter.network()));
        this.callback.invoke(loadFailed);
    }

}
