/*
 * Collapsible banner adapter with a fixed BANNER_COLLAPSIBLE type; the unit id follows adKind as
 * in BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;

public final class BannerCollapsibleAdAdapter extends BaseAdAdapter implements BannerCollapsible {
	public BannerCollapsibleAdAdapter(int i) {
		super(i);
	}

	@Override
	public final BannerCollapsible position(BannerCollapsible.Position position) {
		// The requested position is ignored and nothing is stored; returning this keeps chained
		// calls working.
		return this;
	}

	@Override
	public final AdType type() {
		return AdType.BANNER_COLLAPSIBLE;
	}
}
