/*
 * Meta banner of type BANNER_RECTANGLE that builds its AdView for the given activity at the SDK's
 * RECTANGLE_HEIGHT_250 size.
 */
package dev.norletor.haki.ads.adapter.meta;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import dev.norletor.haki.Haki;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;

import timber.log.Timber;

public final class MetaRectangleBanner extends MetaBanner implements BannerRectangle {

    @Override
    public final AdView adView(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        String unitId = this.unitId;
        // With debug on, the unit id is prefixed, so unit id 123 becomes IMG_16_9_APP_INSTALL#123;
        // otherwise it is used unchanged.
        if (Haki.debugEnabled.get()) {
            // Meta test ad placement
            unitId = "IMG_16_9_APP_INSTALL#" + unitId;
        }
        Timber.Forest.d("MetaBannerRectangle: getAdView: id: " + unitId);
        // Each call builds a new AdView; nothing is cached between calls.
        return new AdView(activity, unitId, AdSize.RECTANGLE_HEIGHT_250);
    }

    @Override
    public final AdType type() {
        return AdType.BANNER_RECTANGLE;
    }

    public MetaRectangleBanner(String str) {
        super(str);
    }

}
