/*
 * Common base for the AppLovin inline adapters: it passes the unit id up to HakiInlineBase and
 * reports APPLOVIN as the network.
 */
package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.adapter.HakiInlineBase;
import dev.norletor.haki.ads.base.Network;

public abstract class ApplovinBaseAdapter extends HakiInlineBase {
   @Override
   public Network network() {
      return Network.APPLOVIN;
   }

   public ApplovinBaseAdapter(String unitId) {
      super(unitId);
   }
}
