/*
 * Inherits AdMob native ad behavior for a unit ID but reports its network as GAM.
 */
package app.ads.gam;

import dev.norletor.haki.ads.adapter.admob.AdmobNative;
import dev.norletor.haki.ads.base.Network;

public final class GamAdapter extends AdmobNative {
  @Override public final Network network() {
    return Network.GAM;
  }

  public GamAdapter(String unitId) {
    super(unitId);
  }
}
