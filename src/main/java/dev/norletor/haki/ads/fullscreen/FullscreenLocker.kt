/*
 * Checks the shared FullscreenDefaults.lock flag before show and lazyShow reach
 * PlacedFullscreenAd. When the flag is set, the call completes at once with a ResultFailed
 * carrying ErrorCode.OTHER_AD_SHOWING, and the wrapped ad is never asked to show. Otherwise the
 * call goes to the superclass, which logs it and forwards it to the wrapped ad with the extended
 * listener.
 */
package dev.norletor.haki.ads.fullscreen

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.ErrorCode
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.mixin.AbstractAdMixin
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.LogTagDelegate

/**
 * Refuses to show a fullscreen ad while another one is showing.
 */
class FullscreenLocker(placement: Placement, ad: AbstractAdMixin) : PlacedFullscreenAd(placement, ad) {
    override val log by LogTagDelegate("FullscreenLocker")
    override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        // The flag is only read here, never set. When it is true, the caller's listener gets no
        // callbacks at all and only onLifecycleCompleted is invoked.
        if (FullscreenDefaults.lock.get()) {
            return onLifecycleCompleted(ResultFailed(ErrorCode.OTHER_AD_SHOWING, "Ad Showed Already!"))
        } else {
            // The caller's listener is combined with a FullscreenCallbackAdapter before
            // forwarding.
            super.show(
                activity,
                dialog,
                listener.add(FullscreenCallbackAdapter()),
                timeout,
                onLifecycleCompleted,
            )
        }
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        // Works like show, with the same lock check and the same failure result. Otherwise it
        // forwards to the superclass's lazyShow with the extended listener.
        if (FullscreenDefaults.lock.get()) {
            return onLifecycleCompleted(ResultFailed(ErrorCode.OTHER_AD_SHOWING, "Ad Showed Already!"))
        } else {
            super.lazyShow(
                activity,
                dialog,
                listener.add(FullscreenCallbackAdapter()),
                timeout,
                onLifecycleCompleted,
            )
        }
    }
}
