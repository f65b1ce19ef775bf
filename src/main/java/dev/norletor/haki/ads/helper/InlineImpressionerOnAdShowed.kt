/*
 * Repeats root layout requests for three seconds after an ad shows; withTimeout is what ends the
 * endless loop.
 */
package dev.norletor.haki.ads.helper

import android.view.View
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout

internal suspend fun InlineImpressioner.onAdShowedRefresh(view: View) {
    withTimeout(3.seconds) {
        view.refreshLayoutLoop()
    }
}
