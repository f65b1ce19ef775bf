package ads.mediation;

import com.google.ads.mediation.unity.UnityAdsAdapterUtils;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 A helper class to handle callbacks from the banner and pass them on to Google Play
 Services as appropriate.
 */

public final class BannerEventRelay {

    /**
     * The adapter reported with each callback.
     */
    public final MediationBannerAdapter adapter;

    /**
     * This listener receives the forwarded callbacks.
     */
    public final MediationBannerListener listener;


    /**
     * Creates an instance of BannerEventRelay.
     *
     * @param listener The Google Play Services listener to send callbacks to.
     * @param adapter  The adapter reported with each callback.
     */
    public BannerEventRelay(MediationBannerListener listener, MediationBannerAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * Converts the event type to its corresponding {@link MediationBannerListener} call.
     *
     * @param event       The type of ad event call.
     */
    public final void dispatchEvent(UnityAdsAdapterUtils.AdEvent event) {
        // With no listener every event is dropped, so a relay built with a null listener never
        // forwards anything.
        if (listener == null) {
            return;
        }
        // Events are matched by their ordinal.
        switch (event.ordinal()) {
            // The mapping depends on the declaration order of the AdEvent constants, so reordering
            // that enum changes which callback fires. Ordinals above 4 are ignored.
            case 0:
                listener.onAdLoaded(adapter);
                break;
            case 1:
                listener.onAdOpened(adapter);
                break;
            case 2:
                listener.onAdClicked(adapter);
                break;
            case 3:
                listener.onAdClosed(adapter);
                break;
            case 4:
                listener.onAdLeftApplication(adapter);
                break;
            default:
                break;
        }
    }
}
