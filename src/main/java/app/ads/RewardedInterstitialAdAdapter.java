/*
 * Implements the full-screen app-open interface but always reports REWARDED_INTERSTITIAL as its
 * type; the unit id follows adKind from BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAppOpenAd;

public final class RewardedInterstitialAdAdapter extends BaseAdAdapter implements FullscreenAppOpenAd {
	public RewardedInterstitialAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.REWARDED_INTERSTITIAL;
	}
}
