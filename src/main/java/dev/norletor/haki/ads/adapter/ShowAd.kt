/*
 * Suspend function object that, given a CoroutineScope, is typed to return a LoadResult.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadResult
import kotlinx.coroutines.CoroutineScope

class ShowAd : suspend (CoroutineScope) -> LoadResult {
    override suspend fun invoke(p1: CoroutineScope): LoadResult {
        throw NullPointerException()
    }
}
