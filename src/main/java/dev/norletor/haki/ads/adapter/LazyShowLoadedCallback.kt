/*
 * Handles a load result by cancelling the pending timeout message and posting
 * FullscreenAdapter.handleResult on the same timeout handler. When a waiting dialog is present,
 * the post is delayed so the dialog stays up for at least 600 ms from the handler's start time.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.helper.InvokeRunnable
import dev.norletor.haki.ads.helper.TimeoutHandler

internal class LazyShowLoadedCallback(
    private val timeoutHandler: TimeoutHandler,
    private val dialog: Dialog?,
    private val adapter: FullscreenAdapter,
    private val activity: Activity,
    private val listener: CompositeFullscreenCallback
) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        // Removing the timeout first stops a timeout from firing after a result has arrived.
        timeoutHandler.removeCallbacks(timeoutHandler.timeoutMessage)
        // With a waiting dialog, keep it on screen for at least 600 ms after the handler started.
        val minDelay = if (dialog == null) 0L else 600L
        val showAction = {
            FullscreenAdapter.handleResult(adapter, result, activity, dialog, listener)
        }
        // If the timeout already fired, the result is dropped and nothing is shown.
        if (!timeoutHandler.sent.get()) {
            val elapsed = System.currentTimeMillis() - timeoutHandler.startedAt
            val timeoutRemaining = minDelay - elapsed
            // Example: with a dialog and 250 ms elapsed, the delay is 350 ms; with no dialog,
            // minDelay is 0, so the delay clamps to 0.
            val delay = if (timeoutRemaining > 0L) timeoutRemaining else 0L
            timeoutHandler.postDelayed(InvokeRunnable(0, showAction), delay)
        }
    }
}
