/*
 * Shared parent for Meta inline adapters: it fixes network() to META, so subclasses only supply
 * the string that is passed on to HakiInlineBase.
 */
package dev.norletor.haki.ads.adapter.meta;

import dev.norletor.haki.ads.adapter.HakiInlineBase;
import dev.norletor.haki.ads.base.Network;

public abstract class MetaAdapterBase extends HakiInlineBase {

    @Override
    public final Network network() {
        return Network.META;
    }

    public MetaAdapterBase(String str) {
        super(str);
    }
}
