/*
 * A private AdResult handler; every invocation throws NullPointerException.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult

private class ShowResultHandler : (AdResult) -> Unit {
    override fun invoke(it: AdResult) {
        throw NullPointerException()
    }
}
