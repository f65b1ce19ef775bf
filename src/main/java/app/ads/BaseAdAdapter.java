/*
 * Shared base for the ad adapters that stores an integer kind and derives the unit id and a
 * fallback ad type from it.
 */
package app.ads;

import dev.norletor.haki.ads.adapter.EmptyAdapter;
import dev.norletor.haki.ads.base.AdType;

public abstract class BaseAdAdapter extends EmptyAdapter {
	public final int adKind;

	public BaseAdAdapter(int i) {
		this.adKind = i;
	}

	@Override
	public final String unitId() {
		// Kind 0 gives "EmptyFullscreen"; any other kind, such as 3, gives "empty".
		switch (this.adKind) {
			case 0:
				return "EmptyFullscreen";
			default:
				return "empty";
		}
	}

	@Override
	public AdType type() {
		int i = this.adKind;
		// Kind 0 falls back to INTERSTITIAL and every other kind to UNDEFINED; most subclasses
		// override this.
		if (i == 0) {
			return AdType.INTERSTITIAL;
		}
		return AdType.UNDEFINED;
	}
}
