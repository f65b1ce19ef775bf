/*
 * A Pangle banner adapter for the 300x250 rectangle size. It overrides only the request size and
 * the reported AdType, and reuses PangleBannerAdapter's loading and view inflation.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;

public final class RectangleBannerAdapter extends PangleBannerAdapter implements BannerRectangle {

    public RectangleBannerAdapter(String unitId) {
        super(unitId, 0);
    }

    @Override
    public final PAGBannerRequest createRequest() {
        return new PAGBannerRequest(PAGBannerSize.BANNER_W_300_H_250);
    }

    @Override
    public AdType type() {
        return AdType.BANNER_RECTANGLE;
    }
}
