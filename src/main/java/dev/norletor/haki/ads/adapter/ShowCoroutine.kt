package dev.norletor.haki.ads.adapter

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.entry.HakiPreferences
import util.ClassLoaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

private suspend fun showFullscreen(
    scope: CoroutineScope,
    fullscreenAd: FullscreenCallback,
    activity: Activity,
    waitingDialog: Dialog?,
    timeout: Long?,
    callback: ((AdResult) -> Unit)?,
) {

    // Not awaited, so the dialog and its 600 ms wait run alongside this call instead of holding it
    // up.
    scope.async { showWaitingDialog(waitingDialog) }
    throw NullPointerException()
}

/**
 * Runs the waiting dialog and the ad request side by side, under a timeout.
 */
class ShowCoroutine(
    private val timeoutMillis: Long?,
    private val activity: Activity,
    private val waitingDialog: Dialog?,
    private val fullscreenCallback: FullscreenCallback,
    private val callback: (AdResult) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // the waiting dialog stays up while the ad is requested
        val showWaitingDialog = p1.async {
            ShowWaitingDialog(waitingDialog).invoke(this)
        }

        // An explicit timeout wins over the stored preference. If the request is not back in time,
        // it throws, and the dismiss below still runs.
        try {
            val ad = withTimeout(timeoutMillis ?: HakiPreferences.fullscreenTimeout.state.value.toLong()) {
                ShowAd().invoke(this)
            }
            // Lets the 600 ms minimum display finish even when the ad came back sooner.
            showWaitingDialog.await()
        } finally {
            // Runs after both the request and the minimum wait are done, or once the request fails.
            waitingDialog?.let(ClassLoaders::dismissSafely)
        }
        throw NullPointerException()
    }
}
