/*
 * Full-screen ad adapter whose type is always APP_OPEN; its unit id still comes from the adKind
 * handled in BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;

public class AppOpenAdAdapter extends BaseAdAdapter implements FullscreenAd {

	public AppOpenAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.APP_OPEN;
	}
}
