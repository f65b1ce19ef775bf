/*
 * Inline banner adapter whose type is always BANNER; its unit id still follows the adKind passed
 * to BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAd;

public final class BannerAdAdapter extends BaseAdAdapter implements InlineAd {
	public BannerAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.BANNER;
	}
}
