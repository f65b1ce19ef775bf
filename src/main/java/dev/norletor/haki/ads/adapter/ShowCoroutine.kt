package dev.norletor.haki.ads.adapter

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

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
