/*
 * A private LoadResult callback that throws NullPointerException for every result it receives.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadResult

private class LazyShowLoadCallback : (LoadResult) -> Unit {
    override fun invoke(it: LoadResult) {
        throw NullPointerException()
    }
}
