/*
 * Each invocation reports a new Success to the wrapped callback; the !! requires that callback to
 * be non-null.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.Success

internal class ShowingSuccessAction(private val callback: ((AdResult) -> Unit)?) : () -> Unit {
    override operator fun invoke() {
        callback!!.invoke(Success())
    }
}
