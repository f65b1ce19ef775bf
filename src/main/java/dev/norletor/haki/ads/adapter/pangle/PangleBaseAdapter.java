/*
 * Fixes the network of every Pangle adapter to Network.PANGLE. Because network() is final, no
 * subclass can report a different network.
 */
package dev.norletor.haki.ads.adapter.pangle;

import dev.norletor.haki.ads.adapter.HakiInlineBase;
import dev.norletor.haki.ads.base.Network;

public abstract class PangleBaseAdapter extends HakiInlineBase {

    public PangleBaseAdapter(String unitId) {
        super(unitId);
    }

    @Override
    public final Network network() {
        return Network.PANGLE;
    }

}
