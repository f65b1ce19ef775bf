/*
 * Writes one message, and optionally one throwable, to both Timber and Crashlytics when log is
 * called. The message and error are fixed at construction, so every call to log repeats the same
 * output.
 */
package dev.norletor.haki.utils

import android.os.Bundle
import com.google.firebase.crashlytics.ktx.crashlytics
import dev.norletor.haki.Haki
import timber.log.Timber

class FetchLambda3Logger(
    private val message: String,
    private val error: Throwable? = null,
    ) {
    /**
     * Logs a message to the console and crashlytics
     */
    fun log() {
        val crashlytics = com.google.firebase.ktx.Firebase.crashlytics
        val bundle = Bundle()
        val data = if (bundle.size() > 0) Haki.gson.toJson(bundle) else ""
        val fullMessage = "$message $data"
        // The same text goes to the console at info level and into the Crashlytics log.
        Timber.i(fullMessage)
        crashlytics.log(fullMessage)
        // The error is written as a warning and recorded as a non-fatal Crashlytics exception only
        // when one was passed.
        if (error != null) {
            Timber.w(error)
            crashlytics.recordException(error)
        }
    }
}
