/*
 * Sets a delegating inline spec's lifecycle callback to the one that ignores all results.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.inline.DelegatingInlineSpec

internal object PlacementTrackerGetViewSpec : (DelegatingInlineSpec) -> Unit {
    override fun invoke(value: DelegatingInlineSpec) {
        value.onLifecycleCallback = PlacementTrackerGetViewCallback
    }
}
