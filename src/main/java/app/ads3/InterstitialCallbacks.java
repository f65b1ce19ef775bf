/*
 * Bundles the listener objects for an interstitial ad, a load listener and a full-screen content
 * callback, each built around this holder, with the handler and FullScreenAdLoader they serve.
 */
package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.adlisteners.AdListenerBase;
import app.adlisteners.FullScreenContentCallbackAdapter;
import app.adlisteners.LauncherUiState;

public final class InterstitialCallbacks extends AdListenerBase {
    /**
     * FullScreenAdLoader.loadAd passes this listener to InterstitialAd.load.
     */
    public final LauncherUiState loadListener = new LauncherUiState(this, 1);
    public final FullScreenContentCallbackAdapter contentCallback = new FullScreenContentCallbackAdapter(this, 2);
    public final ScarInterstitialAdHandler handler;
    public final FullScreenAdLoader loader;

    public InterstitialCallbacks(ScarInterstitialAdHandler scarInterstitialAdHandler, FullScreenAdLoader fullScreenAdLoader) {
        super(1);
        this.handler = scarInterstitialAdHandler;
        this.loader = fullScreenAdLoader;
    }
}
