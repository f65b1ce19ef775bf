/*
 * Rectangle banner adapter whose type is always BANNER_RECTANGLE, while unitId still depends on
 * the adKind given to BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerRectangle;

public final class BannerRectangleAdAdapter extends BaseAdAdapter implements BannerRectangle {
	public BannerRectangleAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.BANNER_RECTANGLE;
	}
}
