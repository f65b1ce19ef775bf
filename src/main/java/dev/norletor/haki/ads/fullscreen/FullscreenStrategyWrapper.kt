/*
 * Wraps a placed fullscreen ad so that both show paths also report to FullscreenStrategyCallback,
 * which keeps the placement strategy's show time and decay current. show and lazyShow differ only
 * in which superclass method they forward to.
 */
package dev.norletor.haki.ads.fullscreen

import dev.norletor.haki.ads.base.AdResult
import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.LogTagDelegate
import timber.log.Timber

class FullscreenStrategyWrapper(
    placement: Placement,
    ad: FullscreenAdController
) : PlacedFullscreenAd(
    placement, ad,
) {

    /**
     * Supplies the log tree through a delegate built with this class's name.
     */
    private val logDelegate = LogTagDelegate("FullscreenStrategyWrapper")
    override val log: Timber.Tree by logDelegate

    override fun show(
        activity: Activity,
        dialog: Dialog?,
        mCallback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // The caller's callback is combined with a new strategy callback through add before the
        // call is delegated.
        super.show(
            activity, dialog, mCallback.add(
                FullscreenStrategyCallback(this)
            ), timeout, onLifecycleCompleted
        )
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        mCallback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        super.lazyShow(
            activity, dialog, mCallback.add(
                FullscreenStrategyCallback(this)
            ), timeout, onLifecycleCompleted
        )
    }

}
