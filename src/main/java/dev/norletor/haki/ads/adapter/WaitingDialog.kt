/*
 * Shows a non-null waiting dialog through showSafely, then suspends for 600 ms before returning; a
 * null dialog returns at once.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import util.ClassLoaders.showSafely
import kotlinx.coroutines.delay

internal suspend fun showWaitingDialog(waitingDialog: Dialog?) {
    if (waitingDialog != null) {
        showSafely(waitingDialog)
        delay(600)
    }
}
