/*
 * Suspends until loadNew delivers a result, then returns that result unchanged. It measures load
 * time with a monotonic mark. Only a Loaded result is recorded: it becomes a Firebase Analytics
 * event with ad type, network, unit id and seconds. The same parameters are serialized to JSON and
 * written to Timber and Crashlytics on an IO coroutine. Failed results are returned without
 * logging.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.extension.launchCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal suspend fun FullscreenAdapter.loadFullscreenAd(
    activity: Activity
): LoadResult = suspendCoroutine { continuation ->
    val mark = TimeSource.Monotonic.markNow()
    loadNew(activity) { result ->
        if (result is Loaded) {
            // The duration is read once, so the analytics event and the log message report the
            // same value.
            val elapsed = mark.elapsedNow()
            Firebase.analytics.logEvent("hk_ad_load_duration") {
                param("ad_type", type().toString())
                param("ad_network", network().toString())
                param("unit_id", unitId)
                // The duration is sent as fractional seconds, so 1500 ms is sent as 1.5.
                param("value", elapsed.toDouble(DurationUnit.SECONDS))
            }
            // Mirror the event to the log and Crashlytics off the calling thread.
            CoroutineScope(Dispatchers.IO).launchCoroutine {
                val crashlytics = Firebase.crashlytics
                val bundle = ParametersBuilder().apply {
                    param("ad_type", type().toString())
                    param("ad_network", network().toString())
                    param("unit_id", unitId)
                    param("value", elapsed.toDouble(DurationUnit.SECONDS))
                }.bundle
                val builder = StringBuilder()
                builder.append("hk_ad_load_duration").append(' ')
                // An empty bundle leaves only the event name followed by a trailing space.
                val message = builder.append(if (bundle.size() > 0) Haki.gson.toJson(bundle) else "").toString()
                Timber.i(message)
                crashlytics.log(message)
            }
        }
        // The resume runs for every result and does not wait for the IO logging. The callback must
        // not deliver more than one result, because the continuation can be resumed only once.
        continuation.resume(result)
    }
}
