// Stand-in for Pangle's PAGAppOpenAdInteractionCallback: the events of a shown ad. Nothing is
// shown here, so none of them comes.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGAppOpenAdInteractionCallback {
    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdShowFailed(PAGErrorModel error) {
    }

    public void onAdShowed() {
    }
}
