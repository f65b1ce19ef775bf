/*
 * Logs one line to Timber and the Crashlytics log, made of a prefix and the JSON of a bundle
 * describing the ad and placement, and records any given throwable as a non-fatal exception.
 */
package dev.norletor.haki.ads.mixin

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import timber.log.Timber

@Suppress("SameParameterValue")
internal fun PlacementTracker.trackInlined(
    prefix: String,
    throwable: Throwable?,
    configure: ParametersBuilder.() -> Unit
) {
    val crashlytics = Firebase.crashlytics
    val bundle = ParametersBuilder().apply {
        param("unit_id", ad.unitId())
        param("ad_type", ad.type().toString())
        param("ad_network", ad.network().toString())
        param("placement_id", placement.id)
        param("enable", placement.enable.toString())
        // Runs after the fixed keys, so the caller can add keys or replace them.
        configure.invoke(this)
    }.bundle
    // An empty bundle gives an empty info part, leaving the message as the prefix followed by a
    // space.
    val info = if (bundle.size() > 0) {
        Haki.gson.toJson(bundle)
    } else {
        ""
    }
    val message = "$prefix $info"
    Timber.i(message)
    crashlytics.log(message)
    throwable?.also {
        Timber.w(it)
        Firebase.crashlytics.recordException(it)
    }
}
