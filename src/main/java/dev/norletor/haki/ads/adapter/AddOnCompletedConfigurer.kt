/*
 * Routes a CompositeFullscreenCallback's error, dismiss and result slots to one AdResult callback:
 * load and show failures become ResultFailed, dismissal becomes Success.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

class AddOnCompletedConfigurer(private val callback: (AdResult) -> Unit) : (CompositeFullscreenCallback) -> Unit {
    override fun invoke(p1: CompositeFullscreenCallback) {
        p1.onErrorCallback = AddOnCompletedLoadFailed(callback)
        p1.onDismissCallback = AddOnCompletedSuccess(callback)
        // The result slot gets the show-failure adapter, so it reports ResultFailed.
        p1.onResultCallback = AddOnCompletedShowFailed(callback)
    }
}
