/*
 * Listener typed to accept a LoadResult and return nothing.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadResult

class LazyShowResultListener : (LoadResult) -> Unit {
    override fun invoke(p1: LoadResult) {
        throw NullPointerException()
    }
}
