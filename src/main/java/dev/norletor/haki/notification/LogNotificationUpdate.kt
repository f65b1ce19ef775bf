/*
 * Writes a tagged message to both Timber and the Crashlytics log, and reports an optional
 * throwable to each.
 */
package dev.norletor.haki.notification

import android.os.Bundle
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logNotificationUpdate(tag: String, e: Throwable? = null) {
    val firebaseCrashlytics = Firebase.crashlytics
    val bundle = Bundle()
    var message = "$tag ${  bundle.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""}"
    Timber.i(message)
    firebaseCrashlytics.log(message)
    // Logged before recording, so this message is attached to the non-fatal report.
    if (e != null) Timber.w(e).also { firebaseCrashlytics.recordException(e) }
}
