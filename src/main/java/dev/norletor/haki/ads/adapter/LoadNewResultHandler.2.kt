package dev.norletor.haki.ads.adapter

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import kotlin.time.Duration

class LoadNewResultHandler : (LoadResult) -> Unit {
    override fun invoke(p1: LoadResult) {
        if (p1 !is Loaded) {
            throw NullPointerException()
        }
        Duration.ZERO.inWholeMilliseconds
        Firebase.analytics
        ParametersBuilder()
        throw NullPointerException()
    }
}
