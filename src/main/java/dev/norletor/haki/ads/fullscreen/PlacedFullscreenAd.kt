/*
 * Serves as the base for fullscreen controllers tied to a Placement. Each FullscreenAdController
 * call is logged with the placement id and forwarded to the wrapped ad. show and lazyShow stay
 * open so that subclasses can check conditions first and then call super. show2, unitId, type and
 * network are final and always report the wrapped ad's values.
 */
package dev.norletor.haki.ads.fullscreen

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.placement.Placement
import timber.log.Timber

abstract class PlacedFullscreenAd(val placement: Placement, val ad: FullscreenAdController) : FullscreenAdController {
    /**
     * Each subclass supplies its own tagged logger, which every forwarding method here uses.
     */
    abstract val log: Timber.Tree

    final override fun show2(activity: Activity, onCompleted: ((LoadResult) -> Unit)?) {
        log.d("load: placement=${placement.id}, ad=$ad, onCompleted=$onCompleted")
        return ad.show2(activity, onCompleted)
    }

    override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        log.d("show: placement=${placement.id}, ad=$ad, dialog=$dialog, listener=$listener, timeout=$timeout, onLifecycleCompleted=$onLifecycleCompleted")
        // The arguments pass through unchanged, so onLifecycleCompleted receives whatever result
        // the wrapped ad reports.
        ad.show(activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        log.d("lazyShow: placement=${placement.id}, ad=$ad, dialog=$dialog, listener=$listener, timeout=$timeout, onLifecycleCompleted=$onLifecycleCompleted")
        ad.lazyShow(activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    final override fun unitId(): String = ad.unitId()

    final override fun type(): AdType = ad.type()

    final override fun network(): Network = ad.network()
}
