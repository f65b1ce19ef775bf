package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

class LazyShowInterceptor : (CompositeFullscreenCallback) -> Unit {
    override fun invoke(p1: CompositeFullscreenCallback) {
        // Only the error and paid hooks are replaced; other callbacks stay as set.
        p1.onErrorCallback = LazyShowDismissOnLoadFailed()
        p1.onPaidCallback = LazyShowDismissOnDismiss()
    }
}
