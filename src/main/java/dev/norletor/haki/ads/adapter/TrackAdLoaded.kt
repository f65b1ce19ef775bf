/*
 * Logs an ad-load event by building a Firebase Analytics parameter bundle with ad type, network,
 * unit id and load duration, turning it to JSON with the app's Gson after the event name, and
 * writing that line to Timber and the Crashlytics log. A non-null error is also logged as a
 * warning and recorded as a Crashlytics exception.
 */
package dev.norletor.haki.ads.adapter

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import kotlin.time.Duration
import kotlin.time.DurationUnit
import timber.log.Timber

@JvmName("trackAdLoaded")
internal suspend fun trackAdLoaded(
    eventName: String,
    error: Throwable?,
    ad: HakiInlineBase,
    duration: Duration
) {
    val crashlytics = Firebase.crashlytics
    ParametersBuilder()
        .apply {
            param("ad_type", ad.type().toString())
            param("ad_network", ad.network().toString())
            param("unit_id", ad.unitId)
            // Duration in seconds as a double, so 1500 ms becomes 1.5.
            param("value", duration.toDouble(DurationUnit.SECONDS))
        }
        .bundle
        .let { bundle ->
            buildString {
                    append(eventName)
                    append(' ')
                    append(if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
                }
                .also {
                    Timber.i(it)
                    crashlytics.log(it)
                    error?.also { e ->
                        Timber.w(e)
                        Firebase.crashlytics.recordException(e)
                    }
                }
        }
}
