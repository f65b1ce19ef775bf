package dev.norletor.haki.ads.fullscreen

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

    private val logDelegate = LogTagDelegate("FullscreenStrategyWrapper")
    override val log: Timber.Tree by logDelegate

    override fun showTimebase(
        activity: Activity,
        dialog: Dialog?,
        mCallback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (Boolean) -> Unit
    ) {
        // Only the two timebase show modes attach FullscreenStrategyCallback. Without it,
        // lastShownTime and decay are never updated for this placement.
        super.showTimebase(
            activity, dialog, mCallback.add(
                FullscreenStrategyCallback(this)
            ), timeout, onLifecycleCompleted
        )
    }

    override fun showTimebaseDecay(
        activity: Activity,
        dialog: Dialog?,
        mCallback: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (Boolean) -> Unit
    ) {
        super.showTimebaseDecay(
            activity, dialog, mCallback.add(
                FullscreenStrategyCallback(this)
            ), timeout, onLifecycleCompleted
        )
    }

}
