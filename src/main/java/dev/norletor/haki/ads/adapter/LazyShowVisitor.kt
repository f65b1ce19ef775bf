/*
 * Configures a CompositeFullscreenCallback by assigning a new LazyShowLoadFailedHandler as its
 * error callback and a new LazyShowDismissAction as its paid callback.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

private class LazyShowVisitor : (CompositeFullscreenCallback) -> Unit {
    override fun invoke(ad: CompositeFullscreenCallback) {
        ad.onErrorCallback = LazyShowLoadFailedHandler()
        ad.onPaidCallback = LazyShowDismissAction()
    }
}
