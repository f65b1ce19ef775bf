package ads.mediation;

import com.google.ads.mediation.unity.UnityAdsAdapterUtils;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * A helper class to handle callbacks from the interstitial ads and pass them on to Google Mobile
 * Ads SDK as appropriate.
 */
public final class InterstitialEventRelay {

  /**
   * The adapter reported with each callback.
   */
  public final MediationInterstitialAdapter adapter;

  /**
   * This listener receives the forwarded callbacks.
   */
  public final MediationInterstitialListener listener;

  /**
   * Creates an instance of InterstitialEventRelay.
   *
   * @param listener The Google Mobile Ads SDK listener to send callbacks to.
   * @param adapter The adapter reported with each callback.
   */
  public InterstitialEventRelay(
      MediationInterstitialListener listener, MediationInterstitialAdapter adapter) {
    this.listener = listener;
    this.adapter = adapter;
  }

  /**
   * Converts the event type to its corresponding {@link MediationInterstitialListener} call.
   *
   * @param event Type of ad event call.
   */
  public final void dispatchEvent(UnityAdsAdapterUtils.AdEvent event) {
    if (listener == null) {
      return;
    }
    // Events are matched by their ordinal.
    switch (event.ordinal()) {
      // This is the same ordinal-to-callback mapping as the banner relay, and only the ordinal
      // values matter, not the order of the cases. Reordering AdEvent changes which callback runs,
      // and ordinals past 4 are dropped.
      case 0:
        listener.onAdLoaded(adapter);
        break;
      case 2:
        listener.onAdClicked(adapter);
        break;
      case 1:
        listener.onAdOpened(adapter);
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
