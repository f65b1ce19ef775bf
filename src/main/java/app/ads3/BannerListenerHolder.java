/*
 * Holds a BannerAdListener built around this holder, together with the handler and the
 * BannerAdLoader it was created for; BannerAdLoader attaches that listener to its AdView.
 */
package app.ads3;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import app.adlisteners.AdListenerBase;
import app.adlisteners.BannerAdListener;

public final class BannerListenerHolder extends AdListenerBase {
    public final BannerAdListener listener = new BannerAdListener(this, 1);
    public final com.unity3d.scar.adapter.common.e_2 handler;
    public final BannerAdLoader bannerLoader;

    public BannerListenerHolder(ScarBannerAdHandler handler,
                              BannerAdLoader bannerLoader) {
        super(1);
        this.handler = handler;
        this.bannerLoader = bannerLoader;
    }
}
