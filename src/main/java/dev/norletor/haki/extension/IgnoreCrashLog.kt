/*
 * Writes the message, then a space, then the bundle as Gson JSON if the bundle has any entries, to
 * Timber at info level and to the Crashlytics log.
 */
package dev.norletor.haki.extension

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logIgnoreCrash(message: String, throwable: Throwable?) {
    val crashlytics = Firebase.crashlytics
    val bundle = android.os.Bundle()
    val builder = StringBuilder()
    val json = if (builder.append(message).append(' ').let { bundle.size() } > 0) Haki.gson.toJson(bundle) else ""
    val text = builder.append(json).toString()
    Timber.i(text)
    crashlytics.log(text)
    if (throwable != null) {
        // A throwable is also logged as a warning and recorded in Crashlytics as a non-fatal
        // exception.
        Timber.w(throwable).also { crashlytics.recordException(throwable) }
    }
}
