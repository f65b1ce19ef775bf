/*
 * Lets AdMob drive a CompositeFullscreenCallback. Each overridden event forwards to one or two of
 * its methods, and a failure to show is wrapped in ShowFailed with SHOW_FAILED and the AdMob
 * error.
 */
package adcallback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dev.norletor.haki.ads.base.ErrorCode
import dev.norletor.haki.ads.base.ShowFailed
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

/**
 * Hands an AdMob fullscreen ad's events to the show's callbacks, as the Pangle and Meta callbacks
 * do: shown takes the fullscreen lock (onDismissed2), dismissed releases it (onShown2), a click is
 * reported through onDismissed.
 */
class FullScreenContentCallbackAdapter(private val callback: CompositeFullscreenCallback) :
    FullScreenContentCallback() {
    override fun onAdClicked() = callback.onDismissed()

    override fun onAdDismissedFullScreenContent() = callback.onShown2()

    override fun onAdFailedToShowFullScreenContent(error: AdError) =
        callback.onResult(ShowFailed(ErrorCode.SHOW_FAILED, error))

    /**
     * onShown always runs before onDismissed2 when the ad appears.
     */
    override fun onAdShowedFullScreenContent() {
        callback.onShown()
        callback.onDismissed2()
    }
}
