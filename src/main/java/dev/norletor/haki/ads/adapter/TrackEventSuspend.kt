/*
 * Suspend function object holding an event name, an error and a duration in milliseconds; on
 * invoke it reads Firebase.crashlytics and creates a Firebase Analytics ParametersBuilder.
 */
package dev.norletor.haki.ads.adapter

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope

class TrackEventSuspend(
    private val eventName: String,
    private val error: Throwable,
    private val durationMs: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Firebase.crashlytics
        ParametersBuilder()
        throw NullPointerException()
    }
}
