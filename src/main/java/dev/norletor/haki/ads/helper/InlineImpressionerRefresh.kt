/*
 * Requests a root layout every 50 ms without end; only coroutine cancellation at a delay stops it.
 */
package dev.norletor.haki.ads.helper

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun View.refreshLayoutLoop() {
    delay(50)
    while (true) {
        rootView?.requestLayout()
        delay(50)
    }
}
