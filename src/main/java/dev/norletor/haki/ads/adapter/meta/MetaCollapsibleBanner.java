/*
 * Banner variant that reports itself as BANNER_COLLAPSIBLE. Its position setter only rejects null
 * and returns the same instance, so calls can be chained.
 */
package dev.norletor.haki.ads.adapter.meta;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;

public final class MetaCollapsibleBanner extends MetaBanner implements BannerCollapsible {
    @Override
    public final BannerCollapsible position(BannerCollapsible.Position position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        return this;
    }

    @Override
    public final AdType type() {
        return AdType.BANNER_COLLAPSIBLE;
    }

    public MetaCollapsibleBanner(String str) {
        super(str);
    }
}
