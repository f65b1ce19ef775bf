/*
 * Result callback that ignores every result it receives.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdResult

internal object PlacementTrackerGetViewCallback : (AdResult) -> Unit {
    override fun invoke(value: AdResult) {
    }
}
