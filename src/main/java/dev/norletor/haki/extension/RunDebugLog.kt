package dev.norletor.haki.extension

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

internal fun logRunDebug(message: String, throwable: Throwable?) {
    val crashlytics = Firebase.crashlytics
    val bundle = com.applovin.mediation.adapters.a.e()
    val builder = StringBuilder()
    val json = if (com.applovin.mediation.adapters.a.d(builder, message, ' ', bundle) > 0) Haki.gson.toJson(bundle) else ""
    val text = builder.append(json).toString()
    Timber.i(text)
    crashlytics.log(text)
    if (throwable != null) {
        com.applovin.mediation.adapters.a.w(Timber.Forest, throwable, Firebase, throwable)
    }
}
