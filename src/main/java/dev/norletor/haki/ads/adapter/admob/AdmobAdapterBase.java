/*
 * Base for fullscreen adapters whose reported network comes from a fixed index given at
 * construction, not from the subclass.
 */
package dev.norletor.haki.ads.adapter.admob;

import dev.norletor.haki.ads.adapter.FullscreenAdapter;
import dev.norletor.haki.ads.base.Network;

public abstract class AdmobAdapterBase extends FullscreenAdapter {
    // Selects the network: 0 AdMob, 1 AppLovin, 2 Meta, otherwise Pangle.
    public final int networkIndex;

    public AdmobAdapterBase(String unitId, int networkIndex) {
        super(unitId);
        this.networkIndex = networkIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
    }

    @Override
    public Network network() {
        // Every value outside 0 to 2, negatives included, falls through to Pangle; for example, 3
        // and -1 both give PANGLE.
        int i = this.networkIndex;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return Network.PANGLE;
                }
                return Network.META;
            }
            return Network.APPLOVIN;
        }
        return Network.ADMOB;
    }
}
