/*
 * Relays Pangle rewarded ad events to a FullscreenCallback, and guards every call with a null
 * check on the callback. Show failures become a ShowFailed with ErrorCode.SHOW_FAILED and the
 * SDK's error model. A show event fires onShown and then onDismissed2. Both reward outcomes,
 * earned or failed, are delivered through onPayload as the raw SDK object.
 */
package dev.norletor.haki.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.ShowFailed;
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback;
import dev.norletor.haki.ads.fullscreen.FullscreenCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedInteractionCallback extends PAGRewardedAdInteractionCallback {

    /**
     * Built from a CompositeFullscreenCallback but stored as the general interface. It may be
     * null.
     */
    public final FullscreenCallback callback;

    public RewardedInteractionCallback(CompositeFullscreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onAdDismissed() {
        if (callback != null) {
            callback.onShown2();
        }
    }

    @Override
    public void onAdShowFailed(PAGErrorModel pagErrorModel) {
        // Throws on a null error model before any ShowFailed is built.
        Intrinsics.checkNotNullParameter(pagErrorModel, "pagErrorModel");
        if (callback != null) {
            callback.onResult(
                new ShowFailed(ErrorCode.SHOW_FAILED, pagErrorModel)
            );
        }
    }

    @Override
    public void onAdShowed() {
        if (callback != null) {
            callback.onShown();
        }
        if (callback != null) {
            // Fired after onShown for the same event, so receivers see the two in that order.
            callback.onDismissed2();
        }
    }

    /**
     * The reward item and the reward error model both go to onPayload, so the receiver must tell
     * them apart by type. The item is not null-checked, unlike the failure path.
     */
    @Override
    public void onUserEarnedReward(PAGRewardItem item) {
        if (callback != null) {
            callback.onPayload(item);
        }
    }

    @Override
    public void onUserEarnedRewardFail(PAGErrorModel pagErrorModel) {
        // A null error model throws here, so a reward failure without a model never reaches
        // onPayload.
        Intrinsics.checkNotNullParameter(pagErrorModel, "pagErrorModel");
        if (callback != null) {
            callback.onPayload(pagErrorModel);
        }
    }
}
