/*
 * Adapts a LoadFailed event into ResultFailed for an AdResult callback, keeping its error code and
 * passing null second.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.ResultFailed

class AddOnCompletedLoadFailed(private val callback: (AdResult) -> Unit) : (LoadFailed) -> Unit {
    override fun invoke(p1: LoadFailed) {
        callback.invoke(ResultFailed(p1.errorCode, null))
    }
}
