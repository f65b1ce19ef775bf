/*
 * Reports a load timeout to the listener as LoadFailed with ErrorCode.TIMEOUT, and ignores the
 * value it is invoked with.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.ErrorCode
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback

internal class LazyShowTimeoutCallback(
    private val listener: CompositeFullscreenCallback
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        listener.onFailed(LoadFailed(ErrorCode.TIMEOUT, null, null, 14))
    }
}
