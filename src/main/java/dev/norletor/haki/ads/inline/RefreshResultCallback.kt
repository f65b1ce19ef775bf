/*
 * Accepts a refresh result and discards it, acting as a no-op callback.
 */
package dev.norletor.haki.ads.inline

import dev.norletor.haki.ads.base.AdResult

internal object RefreshResultCallback : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
    }
}
