/*
 * Sends a tagged message to Timber and the Crashlytics log, and reports an optional throwable to
 * both.
 */
package dev.norletor.haki.plugin

import android.os.Bundle
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logReferrerSetup(tag: String, e: Throwable? = null) {
    val firebaseCrashlytics = Firebase.crashlytics
    val bundle = Bundle()
    var message = "$tag ${  bundle.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""}"
    Timber.i(message)
    firebaseCrashlytics.log(message)
    // Recording comes after the log call, so the breadcrumb is attached to this non-fatal.
    if (e != null) Timber.w(e).also { firebaseCrashlytics.recordException(e) }
}
