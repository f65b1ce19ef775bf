/*
 * Adapts a ShowFailed event into ResultFailed for an AdResult callback, keeping its error code and
 * passing null second.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.base.ShowFailed

class AddOnCompletedShowFailed(private val callback: (AdResult) -> Unit) : (ShowFailed) -> Unit {
    override fun invoke(p1: ShowFailed) {
        callback.invoke(ResultFailed(p1.errorCode, null))
    }
}
