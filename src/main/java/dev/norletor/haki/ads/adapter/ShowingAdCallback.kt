/*
 * Wires a CompositeFullscreenCallback for showing: load errors go to ShowingLoadFailedCallback,
 * dismissal goes to ShowingSuccessAction, and the result callback goes to
 * ShowingShowFailedCallback, each constructed with a null callback.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

private class ShowingAdCallback : (CompositeFullscreenCallback) -> Unit {
    override fun invoke(onVisitor: CompositeFullscreenCallback) {
        onVisitor.onErrorCallback =

            ShowingLoadFailedCallback(null)
        onVisitor.onDismissCallback =

            ShowingSuccessAction(null)
        onVisitor.onResultCallback =

            ShowingShowFailedCallback(null)
    }
}
