/*
 * Turns a LoadFailed into a ResultFailed with the same error code and null as its second argument,
 * then passes it to the callback; the !! requires that callback to be non-null.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.ResultFailed

internal class ShowingLoadFailedCallback(
    private val callback: ((AdResult) -> Unit)?
) : (LoadFailed) -> Unit {
    override operator fun invoke(it: LoadFailed) {
        callback!!.invoke(ResultFailed(it.errorCode, null))

    }
}
