/*
 * Turns a ShowFailed into a ResultFailed with the same error code and null as its second argument,
 * then passes it to the callback; the !! requires that callback to be non-null.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.base.ShowFailed

internal class ShowingShowFailedCallback(
    private val callback: ((AdResult) -> Unit)?
) : (ShowFailed) -> Unit {
    override operator fun invoke(it: ShowFailed) {

        callback!!.invoke(ResultFailed(it.errorCode, null))

    }

}
