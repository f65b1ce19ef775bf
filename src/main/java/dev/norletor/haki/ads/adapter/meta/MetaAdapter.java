/*
 * App-open ad adapter that reports the META network and hands its integer id unchanged to the
 * parent constructor.
 */
package dev.norletor.haki.ads.adapter.meta;

import app.ads.AppOpenAdAdapter;
import dev.norletor.haki.ads.base.Network;

public final class MetaAdapter extends AppOpenAdAdapter {

    @Override
    public final Network network() {
        return Network.META;
    }

    public MetaAdapter(int id) { super(id); }

}
