/*
 * Bridges the SDK's reward event to the library's fullscreen callback, so the ad this listener is
 * attached to reports the earned reward as a payload.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;

/**
 * Passes the earned reward to the callback's onPayload.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    // Every variant forwards the reward the same way.
    public final int variant;
    /**
     * Set once from the composite callback passed in; every reward goes to it.
     */
    public final FullscreenCallback visitor;

    public RewardEarnedListener(CompositeFullscreenCallback fullscreenCallback, int variant) {
        this.variant = variant;
        this.visitor = fullscreenCallback;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int variant = this.variant;
        FullscreenCallback fullscreenCallback = this.visitor;
        // Both branches null-check the callback and the reward item before forwarding, so a null
        // reward fails here with an exception and never reaches onPayload.
        switch (variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fullscreenCallback, "$visitor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardItem, "it");
                fullscreenCallback.onPayload(rewardItem);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fullscreenCallback, "$visitor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardItem, "it");
                fullscreenCallback.onPayload(rewardItem);
                return;
        }
    }
}
