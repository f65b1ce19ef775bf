/*
 * Loads Pangle banner ads and turns a loaded result into a view for an inline slot. requestAd
 * builds its request through the overridable createRequest, so subclasses change only the banner
 * size. It then hands the load to a BannerLoadListener bound to this adapter and the caller's
 * listener. inflateView later takes the loaded object from Loaded.result3 and returns its banner
 * view, or a new InlineAdContainer when that object is not a PAGBannerAd.
 */
package dev.norletor.haki.ads.adapter.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.inline.InlineAd;
import dev.norletor.haki.ads.inline.InlineAdContainer;
import dev.norletor.haki.ads.inline.InlineAdSpec;
import dev.norletor.haki.ads.inline.MultiInlineListener;
import kotlin.jvm.internal.Intrinsics;

public class PangleBannerAdapter extends PangleBaseAdapter implements InlineAd {

    public PangleBannerAdapter(String unitId) {
        super(unitId);
        Intrinsics.checkNotNullParameter(unitId, "unitId");
    }

    @Override
    public final void requestAd(Activity context, MultiInlineListener callback, InlineAdSpec spec) {
        // The spec plays no part in the request; the banner size comes from createRequest alone.
        Intrinsics.checkNotNullParameter(context, "context");
        
        // Crear request con PAGBannerRequest
        PAGBannerRequest request = createRequest();
        
        // Cargar el banner
        PAGBannerAd.loadAd(unitId, request, new BannerLoadListener(callback, this));
    }

    public PAGBannerRequest createRequest() {
        // The default size is 320x50. RectangleBannerAdapter overrides this to request 300x250,
        // and CollapsibleBannerAdapter keeps it.
        return new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
    }

    @Override
    public AdType type() {
        return AdType.BANNER;
    }

    @Override
    public final View inflateView(Activity context, Loaded loadedAd, InlineAdSpec spec) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadedAd, "loadedAd");
        
        PAGBannerAd bannerAd = null;
        Object result = loadedAd.result3;
        // instanceof is also false for null, so a result3 that is null or of another type falls
        // through to the container.
        if (result instanceof PAGBannerAd) {
            bannerAd = (PAGBannerAd) result;
        }
        
        if (bannerAd != null) {
            return bannerAd.getBannerView();
        }
        
        // Si no se puede obtener el banner, crear un InlineAdContainer
        return new InlineAdContainer(context);
    }

    // Used by subclasses; skips the unitId null check.
    public PangleBannerAdapter(String unitId, int flags) {
        super(unitId);
    }
}
