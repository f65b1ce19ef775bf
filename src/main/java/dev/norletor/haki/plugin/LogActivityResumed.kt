/*
 * Writes a tagged info line to Timber and Crashlytics, and reports an optional throwable to both.
 */
package dev.norletor.haki.plugin

import android.os.Bundle
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logActivityResumed(tag: String, e: Throwable? = null) {
    val firebaseCrashlytics = Firebase.crashlytics
    val bundle = Bundle()
    var message = "$tag ${  bundle.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""}"
    Timber.i(message)
    // Written before any exception is recorded, so the report carries this line.
    firebaseCrashlytics.log(message)
    if (e != null) Timber.w(e).also { firebaseCrashlytics.recordException(e) }
}
