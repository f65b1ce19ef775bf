/*
 * Full-screen rewarded adapter with a fixed REWARDED type; its unit id is still chosen from adKind
 * by BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenRewardedAd;

public final class RewardedAdAdapter extends BaseAdAdapter implements FullscreenRewardedAd {
	public RewardedAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.REWARDED;
	}
}
