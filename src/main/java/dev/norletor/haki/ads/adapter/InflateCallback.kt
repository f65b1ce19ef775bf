/*
 * Runs after an inline ad is inflated: tells the ad's listener, if it is an InlineAdListener, that
 * the stored view showed, then relayouts from the root.
 */
package dev.norletor.haki.ads.adapter

import android.view.View
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAdListener

internal class InflateCallback(
    private val ad: Loaded,
    private val view: View,
) : (View) -> Unit {
    override fun invoke(it: View) {
        (ad.listener as? InlineAdListener)?.onAdShowed(view)
        // Trigger layout request to propagate layout changes
        view.rootView?.requestLayout()
    }
}
