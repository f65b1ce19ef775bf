/*
 * Full-screen interstitial adapter that always reports INTERSTITIAL; its unit id still follows
 * adKind from BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenInterstitialAd;

public final class InterstitialAdAdapter extends BaseAdAdapter implements FullscreenInterstitialAd {
	public InterstitialAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.INTERSTITIAL;
	}
}
