/*
 * Loads a banner by adding the AdView to its container and giving it a size, ad unit id and
 * listener before sending the request.
 */
package app.ads3;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.scar.AdMetadata;

public final class BannerAdLoader extends AdLoader2 {
    /**
     * adWidth and adHeight are read only when loadAd builds the AdSize, so set them before
     * loading.
     */
    public int adWidth;
    public int adHeight;

    public AdView adView;
    public RelativeLayout bannerContainer;

    public BannerAdLoader(Context context,
                         AdMetadata adInfo,
                         k6.a requestBuilder,
                         com.unity3d.scar.adapter.common.b errorHandler) {
        super(context, adInfo, requestBuilder, errorHandler);
    }

    @Override
    public final void loadAd(AdRequest request) {
        // The caller must assign both views first; if either is null, loadAd does nothing and no
        // request is sent.
        if (this.bannerContainer != null && this.adView != null) {
            this.bannerContainer.addView(this.adView);
            this.adView.setAdSize(new AdSize(this.adWidth, this.adHeight));
            this.adView.setAdUnitId(adConfig.adUnitId);
            // adHandler must be a BannerListenerHolder here, or the cast throws
            // ClassCastException.
            this.adView.setAdListener(((BannerListenerHolder) this.adHandler).listener);
            this.adView.loadAd(request);
        }
    }
}
