/*
 * Loads GAM rewarded interstitial ads for its unit ID with an Ad Manager request. Everything else
 * is inherited from the AdMob rewarded interstitial base, and GAM is reported as the network.
 */
package app.ads.gam;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import dev.norletor.haki.ads.adapter.admob.AdmobRewardedInterstitialAdapter;
import dev.norletor.haki.ads.adapter.admob.RewardedInterstitialLoadListener;
import dev.norletor.haki.ads.base.Network;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class GamRewardedInterstitialAdapter extends AdmobRewardedInterstitialAdapter {
  @Override
  public final void loadNew(Activity activity, Function1 callback) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AdManagerAdRequest request = new AdManagerAdRequest.Builder()
        .build();
    // A new, empty request is built on every call. The outcome goes to
    // RewardedInterstitialLoadListener, which is constructed with callback and this adapter.
    RewardedInterstitialAd.load(activity, unitId, request, new RewardedInterstitialLoadListener(callback, this, 1));
  }

  @Override public final Network network() {
    return Network.GAM;
  }

  public GamRewardedInterstitialAdapter(String unitId) {
    super(unitId);
  }
}
