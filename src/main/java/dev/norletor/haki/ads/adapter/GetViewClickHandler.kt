/*
 * Keeps an inline ad view hidden while the fullscreen lock state is true and visible otherwise, by
 * collecting that state in a coroutine launched from a scope created from the ad view.
 */
package dev.norletor.haki.ads.adapter

import android.view.View
import dev.norletor.haki.ads.fullscreen.FullscreenDefaults
import dev.norletor.haki.ads.inline.InlineAdView
import dev.norletor.haki.extension.createViewScope
import dev.norletor.haki.extension.launchCoroutine
import kotlinx.coroutines.flow.collectLatest

internal class GetViewClickHandler(private val adView: InlineAdView) : (View) -> Unit {
    override fun invoke(view: View) {
        adView.createViewScope().launchCoroutine {
            FullscreenDefaults.lock.lockedState.collectLatest {
                // INVISIBLE keeps the ad's layout space, so nearby views do not shift.
                adView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
