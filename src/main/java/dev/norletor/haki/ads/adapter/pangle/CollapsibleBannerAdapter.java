/*
 * Reports the collapsible banner type, and inherits requests, load handling and view inflation
 * from PangleBannerAdapter, including its 320x50 size. position() returns the same instance, so
 * calls can be chained.
 */
package dev.norletor.haki.ads.adapter.pangle;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import kotlin.jvm.internal.Intrinsics;

public final class CollapsibleBannerAdapter extends PangleBannerAdapter implements BannerCollapsible {

    public CollapsibleBannerAdapter(String unitId) {
        super(unitId, 0);
    }

    @Override
    public BannerCollapsible position(BannerCollapsible.Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        return this;
    }

    @Override
    public AdType type() {
        return AdType.BANNER_COLLAPSIBLE;
    }
}
