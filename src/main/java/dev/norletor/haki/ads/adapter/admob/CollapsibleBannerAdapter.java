/*
 * Builds AdMob banner requests for a collapsible banner anchored at a chosen position, which
 * defaults to the bottom. Each request carries a network extras bundle that names that position
 * unless the spec's request says otherwise. The adapter never changes after construction: asking
 * for another position yields a new adapter with the same unit id.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import dev.norletor.haki.ads.base.AdRequest2;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import dev.norletor.haki.ads.inline.InlineAdSpec;

import java.util.Locale;

public final class CollapsibleBannerAdapter extends AdmobBanner implements BannerCollapsible {
    /**
     * Fixed at construction; position() never changes it and returns a new adapter instead.
     */
    public final BannerCollapsible.Position position;

    public CollapsibleBannerAdapter(String unitId) {
        this(unitId, BannerCollapsible.Position.BOTTOM);
    }

    @Override
    public final AdRequest createAdRequest(InlineAdSpec inlineAdSpec) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest2 request;
        // The collapsible extra is added unless the request explicitly turns it off.
        if (inlineAdSpec == null || (request = inlineAdSpec.request()) == null || !kotlin.jvm.internal.Intrinsics.areEqual(request.isCollapsible, Boolean.FALSE)) {
            Bundle bundle = new Bundle();
            // Locale.ROOT keeps the lowercase mapping independent of the device locale, so BOTTOM
            // always becomes "bottom".
            String name = this.position.name().toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
            bundle.putString("collapsible", name);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest adRequest = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adRequest, "Builder()\n            .a\u2026   }\n            .build()");
        return adRequest;
    }

    @Override // dev.norletor.haki.ads.inline.BannerCollapsible
    public final BannerCollapsible position(BannerCollapsible.Position position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        // Asking for the current position returns this same instance, so callers get a fresh
        // object only when the position actually changes.
        if (this.position == position) {
            return this;
        }
        return new CollapsibleBannerAdapter(this.unitId, position);
    }

    @Override
    public final AdType type() {
        return AdType.BANNER_COLLAPSIBLE;
    }

    public CollapsibleBannerAdapter(String unitId, BannerCollapsible.Position position) {
        super(unitId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        this.position = position;
    }
}
