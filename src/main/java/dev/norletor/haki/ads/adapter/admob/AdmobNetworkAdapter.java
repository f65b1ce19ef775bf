/*
 * Inline adapter base that always reports AdMob as its network, whatever unit id it is built with.
 */
package dev.norletor.haki.ads.adapter.admob;

import dev.norletor.haki.ads.adapter.HakiInlineBase;
import dev.norletor.haki.ads.base.Network;

public abstract class AdmobNetworkAdapter extends HakiInlineBase {
    @Override
    public Network network() {
        return Network.ADMOB;
    }

    public AdmobNetworkAdapter(String unitId) {
        super(unitId);
    }
}
