package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.ShowFailed
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdListener
import java.lang.ref.WeakReference

/**
 * Attached to both fullscreen and inline ads. Only onAdShowed and onDismissed2 act; every other
 * callback does nothing.
 */
class ReloadListener(private val preloader: AdPreloader, activity: Activity) : FullscreenCallback, InlineAdListener {

    /**
     * Weak, so a pending ad callback does not keep the activity alive; once it is collected, no
     * reload happens.
     */
    private val activityRef = WeakReference(activity)

    override fun onAdShowed(view: View) {
        activityRef.get()?.also {

            if (preloader.shouldReloadPlacement(preloader.placement)) {
                with(preloader) {
                    log.d("reload placement $placement with ad: $ad")

                    (ad as InlineAd).load(it, null, null)
                }
            }
        }
    }

    /**
     * Reloads by calling show on the ad directly with a null callback, not through the preloader's
     * show paths.
     */
    override fun onDismissed2() {
        activityRef.get()?.also {
            if (preloader.shouldReloadPlacement(preloader.placement)) {
                with(preloader) {
                    log.d("reload placement $placement with ad: $ad")

                    (ad as FullscreenAd).show2(it, null)
                }
            }
        }
    }

    override fun onLoaded(result: Loaded) {}

    override fun onShown2() {}

    override fun onFailed(error: LoadFailed) {}

    override fun onPayload(result: Any?) {}

    override fun onEvent(paidObject: Any) {}

    override fun onResult(result: ShowFailed) {}

    override fun onShown() {}

    override fun onDismissed() {}

}
