/*
 * Handles a LoadResult: anything other than Loaded throws NullPointerException at once; a Loaded
 * result reads a zero duration, the analytics instance and a new parameter builder, then also
 * throws NullPointerException.
 */
package dev.norletor.haki.ads.adapter

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import kotlin.time.Duration

private class LoadNewResultHandler : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        if (result !is Loaded) {
            throw NullPointerException()
        }
        Duration.ZERO.inWholeMilliseconds
        Firebase.analytics
        ParametersBuilder()
        throw NullPointerException()
    }
}
