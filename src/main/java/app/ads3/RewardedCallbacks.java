/*
 * Bundles the listeners for a rewarded ad, a load listener, a show listener and a content
 * callback, each built around this holder, with the handler and the owning FullScreenAdLoader.
 */
package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.adlisteners.AdListenerBase;
import app.adlisteners.BaseGridView;
import app.adlisteners.FullScreenContentCallbackAdapter;
import app.widget.editor.ActivityHolder;

public final class RewardedCallbacks extends AdListenerBase {
    public final BaseGridView loadListener = new BaseGridView(this, 1);
    /**
     * FullScreenAdLoader.show passes this as the second argument of RewardedAd.show.
     */
    public final ActivityHolder showListener = new ActivityHolder(this, 10);
    public final FullScreenContentCallbackAdapter contentCallback = new FullScreenContentCallbackAdapter(this, 3);

    public final ScarRewardedAdHandler handler;
    public final FullScreenAdLoader loader;

    public RewardedCallbacks(ScarRewardedAdHandler scarRewardedAdHandler, FullScreenAdLoader fullScreenAdLoader) {
        super(1);
        this.handler = scarRewardedAdHandler;
        this.loader = fullScreenAdLoader;
    }

}
