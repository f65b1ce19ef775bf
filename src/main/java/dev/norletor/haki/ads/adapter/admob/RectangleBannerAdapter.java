/*
 * Provides AdMob rectangle banners. It creates an AdView sized from the spec's layout, falls back
 * to the medium rectangle size, and reports its ad type as BANNER_RECTANGLE.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.InlineLayout;

/**
 * Not final, so a subclass can override createAdView to change the sizing; type() is final and
 * stays BANNER_RECTANGLE.
 */
public class RectangleBannerAdapter extends AdmobBanner implements BannerRectangle {
    public RectangleBannerAdapter(String unitId) {
        super(unitId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
    }

    @Override
    public BaseAdView createAdView(Activity activity, InlineAdSpec inlineAdSpec) {
        AdSize adSize;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        AdView adView = new AdView(activity);
        // A missing spec and a spec without a layout both give MEDIUM_RECTANGLE. A layout's own
        // toAdSize() is used whenever a layout is present.
        if (inlineAdSpec == null) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            InlineLayout layout = inlineAdSpec.layout();
            if (layout != null) {
                adSize = layout.toAdSize();
            } else {
                adSize = AdSize.MEDIUM_RECTANGLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adSize, "MEDIUM_RECTANGLE");
            }
        }
        // The size is set before the view is returned, since an AdMob AdView needs an ad size
        // before it can load.
        adView.setAdSize(adSize);
        return adView;
    }

    @Override
    public final AdType type() {
        return AdType.BANNER_RECTANGLE;
    }

    public RectangleBannerAdapter(String unitId, int ignored) {
        super(unitId);
    }
}
