/*
 * Loads and shows full-screen ads of two kinds, chosen by which constructor is used: the
 * interstitial one sets adType 0 with InterstitialCallbacks, and the rewarded one sets 1 with
 * RewardedCallbacks. loadAd sends the request with that callback object's loadListener. show
 * displays loadedAd, or reports an error through errorHandler when nothing is stored. Because each
 * constructor pairs adType with the matching adHandler, the casts in both methods hold.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.scar.ActivityResultHandler;
import app.scar.AdMetadata;

public final class FullScreenAdLoader extends AdLoader2 implements ActivityResultHandler {
    /**
     * 0 means interstitial; every other value takes the rewarded branch in show and loadAd.
     */
    public final int adType;

    public FullScreenAdLoader(Context context, k6.a requestBuilder, AdMetadata adConfig,
            com.unity3d.scar.adapter.common.b errorHandler, ScarInterstitialAdHandler handler) {
        super(context, adConfig, requestBuilder, errorHandler);
        this.adType = 0;
        this.adHandler = new InterstitialCallbacks(handler, this);
    }

    public FullScreenAdLoader(Context context, k6.a requestBuilder, AdMetadata adConfig,
            com.unity3d.scar.adapter.common.b errorHandler, ScarRewardedAdHandler handler) {
        super(context, adConfig, requestBuilder, errorHandler);
        this.adType = 1;
        this.adHandler = new RewardedCallbacks(handler, this);
    }

    @Override
    public final void show(Activity activity) {
        com.unity3d.scar.adapter.common.b errorHandler = this.errorHandler;
        AdMetadata adConfig = this.adConfig;
        switch (this.adType) {
            case 0:
                Object interstitialAd = this.loadedAd;
                if (interstitialAd != null) {
                    ((InterstitialAd) interstitialAd).show(activity);
                    return;
                } else {
                    // With no ad stored, an error built from adConfig goes to errorHandler and
                    // nothing is shown.
                    errorHandler.handleError(com.unity3d.scar.adapter.common.a.a(adConfig));
                    return;
                }
            default:
                Object rewardedAd = this.loadedAd;
                // Rewarded ads also take the showListener from RewardedCallbacks at show time,
                // unlike the interstitial branch.
                if (rewardedAd != null) {
                    ((RewardedAd) rewardedAd).show(activity, ((RewardedCallbacks) this.adHandler).showListener);
                    return;
                } else {
                    errorHandler.handleError(com.unity3d.scar.adapter.common.a.a(adConfig));
                    return;
                }
        }
    }

    @Override
    public final void loadAd(AdRequest request) {
        Context context = this.context;
        AdMetadata adConfig = this.adConfig;
        switch (this.adType) {
            case 0:
                // The result arrives later through loadListener; loadAd itself stores nothing in
                // loadedAd.
                InterstitialAd.load(context, adConfig.adUnitId, request, ((InterstitialCallbacks) this.adHandler).loadListener);
                return;
            default:
                RewardedAd.load(context, adConfig.adUnitId, request, ((RewardedCallbacks) this.adHandler).loadListener);
                return;
        }
    }
}
