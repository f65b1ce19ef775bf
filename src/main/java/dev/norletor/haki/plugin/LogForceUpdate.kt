/*
 * Logs a tag to Timber and the Crashlytics log, and reports an optional throwable to each.
 */
package dev.norletor.haki.plugin

import android.os.Bundle
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logForceUpdate(tag: String, e: Throwable? = null) {
    val firebaseCrashlytics = Firebase.crashlytics
    val bundle = Bundle()
    var message = "$tag ${  bundle.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""}"
    Timber.i(message)
    firebaseCrashlytics.log(message)
    // A throwable is both warned in Timber and recorded as a Crashlytics non-fatal.
    if (e != null) Timber.w(e).also { firebaseCrashlytics.recordException(e) }
}
