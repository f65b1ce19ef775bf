/*
 * Loads GAM interstitials for its unit ID through the Ad Manager SDK, while the rest of the
 * interstitial behavior comes from the AdMob base.
 */
package app.ads.gam;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import dev.norletor.haki.ads.adapter.admob.AdmobInterstitial;
import dev.norletor.haki.ads.base.Network;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class GamInterstitialAdapter extends AdmobInterstitial {
  @Override
  public final void loadNew(Activity activity, Function1 callback) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
    // Each call builds a fresh, empty Ad Manager request. The outcome arrives in
    // GamInterstitialLoadCallback, which wraps it and hands it to callback tagged as GAM.
    AdManagerInterstitialAd.load(activity, this.unitId, request, new GamInterstitialLoadCallback(callback, this));
  }

  @Override
  public final Network network() {
    return Network.GAM;
  }

  public GamInterstitialAdapter(String unitId) {
    super(unitId);
  }
}
