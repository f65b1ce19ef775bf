/*
 * Passes each result straight to the wrapped callback with no other work.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdResult

internal class PlacementTrackerLazyShow(private val callback: (AdResult) -> Unit) : (AdResult) -> Unit {
    override fun invoke(value: AdResult) {
        callback(value)
    }
}
