package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.AdResult

class ShowResultHandler : (AdResult) -> Unit {
    override fun invoke(p1: AdResult) {
        throw NullPointerException()
    }
}
