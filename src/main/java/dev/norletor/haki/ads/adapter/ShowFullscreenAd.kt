/*
 * Shows a preloaded fullscreen ad. The optional waiting dialog is shown for at least 600 ms while,
 * in parallel, the preload job is awaited within a timeout. The dialog is then dismissed, and the
 * result goes to FullscreenAdapter.handleResult. That result is null if the wait timed out or
 * there is no job. handleResult gets a composed callback that maps load errors, dismissal and show
 * failures to an AdResult for the caller and clears showJob.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.ShowFailed
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.base.Success
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.entry.HakiPreferences
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import util.ClassLoaders

internal suspend fun FullscreenAdapter.showFullscreenAd(
    timeout: Long?,
    activity: Activity,
    dialog: Dialog?,
    fullscreenCallback: FullscreenCallback,
    callback: (AdResult) -> Unit
) = coroutineScope {
    // Show the waiting dialog for at least 600 ms while the preloaded ad is awaited.
    val waitingDialog = async {
        if (dialog != null) {
            ClassLoaders.showSafely(dialog)
            delay(600L)
        }
    }

    val timeoutMillis = timeout ?: HakiPreferences.fullscreenTimeout.state.value
    val result = withTimeoutOrNull(timeoutMillis) {
        // Null if there is no preload job; null too if the wait exceeds timeoutMillis, for example
        // a 3000 ms timeout against a job finishing at 5000 ms.
        preloadHelper.job?.await()
    }
    // Joining keeps the dialog visible until its 600 ms minimum has passed, even when the ad
    // resolved sooner.
    waitingDialog.join()
    if (dialog != null) {
        ClassLoaders.dismissSafely(dialog)
    }

    // Every outcome goes through here, so the caller gets exactly one AdResult per handled outcome
    // and showJob is reset each time.
    val onCompleted: (AdResult) -> Unit = { adResult ->
        callback(adResult)
        showJob = null
    }
    FullscreenAdapter.handleResult(
        this@showFullscreenAd,
        result,
        activity,
        dialog,
        FullscreenVisitors.compose(fullscreenCallback, emptyArray()) { (it as CompositeFullscreenCallback).apply {
            onErrorCallback = { error: LoadFailed ->
                onCompleted(ResultFailed(error.errorCode, null))
            }
            onDismissCallback = {
                onCompleted(Success())
            }
            onResultCallback = { error: ShowFailed ->
                onCompleted(ResultFailed(error.errorCode, null))
            }
        } })
}
