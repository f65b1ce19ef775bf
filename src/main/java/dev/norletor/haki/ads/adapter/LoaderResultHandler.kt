/*
 * A private LoadResult handler that throws NullPointerException for any result passed in.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadResult

private class LoaderResultHandler : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        throw NullPointerException()
    }
}
