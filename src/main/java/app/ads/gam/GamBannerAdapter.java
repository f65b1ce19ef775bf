/*
 * Inherits the app-open ad behavior of its AdMob base for a unit ID and reports its network as
 * GAM.
 */
package app.ads.gam;

import dev.norletor.haki.ads.adapter.admob.AdmobAppOpen;
import dev.norletor.haki.ads.base.Network;

public final class GamBannerAdapter extends AdmobAppOpen {
  @Override public final Network network() {
    return Network.GAM;
  }

  public GamBannerAdapter(String unitId) {
    super(unitId);
  }
}
