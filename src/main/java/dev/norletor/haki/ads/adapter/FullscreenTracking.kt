/*
 * A private suspend helper that reads the Crashlytics instance and builds an empty analytics
 * parameter builder, then throws NullPointerException.
 */
package dev.norletor.haki.ads.adapter

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

private suspend fun trackFailure(
    message: String,
    cause: Throwable,
    duration: Long
) {
    val c = Firebase.crashlytics
    ParametersBuilder()
    throw NullPointerException()
}
