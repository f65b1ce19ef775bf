/*
 * Loads GAM rewarded ads for its unit ID with an Ad Manager request and inherits the rest of the
 * rewarded flow from the AdMob base.
 */
package app.ads.gam;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import dev.norletor.haki.ads.adapter.admob.AdmobRewardedAdapter;
import dev.norletor.haki.ads.adapter.admob.RewardedLoadListener;
import dev.norletor.haki.ads.base.Network;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class GamRewardedAdapter extends AdmobRewardedAdapter {
  @Override
  public final void loadNew(Activity activity, Function1 callback) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
    // Loading goes through the general RewardedAd.load with a fresh, empty Ad Manager request.
    // RewardedLoadListener receives the outcome together with callback and this adapter.
    RewardedAd.load(activity, this.unitId, request, new RewardedLoadListener(callback, this, 1));
  }

  @Override public final Network network() {
    return Network.GAM;
  }

  public GamRewardedAdapter(String unitId) {
    super(unitId);
  }
}
