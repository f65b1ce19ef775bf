/*
 * Turns a no-argument completion signal into a new Success passed to the AdResult callback.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.Success

class AddOnCompletedSuccess(private val callback: (AdResult) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(Success())
    }
}
