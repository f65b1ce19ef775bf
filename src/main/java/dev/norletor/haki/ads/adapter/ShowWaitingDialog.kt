/*
 * Shows the given dialog, then suspends 600 ms; with a null dialog it returns immediately without
 * waiting.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import util.ClassLoaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowWaitingDialog(val dialog: Dialog?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (dialog != null) {
            ClassLoaders.showSafely(dialog)
            delay(600)
        }
    }
}
