/*
 * A shared callback that accepts an ad result and does nothing with it.
 */
package dev.norletor.haki.ads.helper

import dev.norletor.haki.ads.base.AdResult

internal object TimeoutHandlerCallback : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        // result is ignored
    }
}
