/*
 * Logs install referrer details. The referrer string goes into a parameter bundle that is
 * serialized with Haki.gson and appended to the tag, then the message goes to Timber and
 * Crashlytics with an optional throwable.
 */
package dev.norletor.haki.plugin

import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logReferrerDetails(
    tag: String,
    e: Throwable? = null,
    response: ReferrerDetails
) {
    val firebaseCrashlytics = Firebase.crashlytics
    val parametersBuilder = ParametersBuilder()
    response.installReferrer.let {
        // The referrer is stored under hk_referrer_url, which becomes the key in the JSON.
        parametersBuilder.param("hk_referrer_url", it)
    }
    val bundle = parametersBuilder.bundle
    // JSON is appended only when the bundle has entries, otherwise just the tag and a space
    // remain.
    var message = "$tag ${  bundle.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""}"
    Timber.i(message)
    firebaseCrashlytics.log(message)
    if (e != null) Timber.w(e).also { firebaseCrashlytics.recordException(e) }
}
