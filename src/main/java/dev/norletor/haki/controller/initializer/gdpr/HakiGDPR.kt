/*
 * Runs consent gathering on the Google User Messaging Platform and logs consent errors to Timber
 * and Crashlytics. gather builds request parameters, adding an EEA debug geography and a hashed
 * test device ID when Haki debug mode is on, then asks consentInfo for an update. On success it
 * either calls GdprLoadCallback directly or lets the platform show the form with it; on failure it
 * reports GDPRStatus(false, error). consentInfo must be assigned before gather or canRequestAds
 * runs.
 */
package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import java.security.MessageDigest
import timber.log.Timber

internal class HakiGDPR : IGDPR {
    /**
     * This is assigned from outside; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInfo: ConsentInformation

    override fun gather(activity: Activity, callback: (GDPRStatus) -> Unit) {
        // Receives null when the consent info update succeeded, the form error otherwise
        val onConsentInfoUpdated: (FormError?) -> Unit = {
            if (it == null) {
                val loadCallback = GdprLoadCallback(activity, this, callback)
                // Consent state is read from the platform here, not from consentInfo. When ads are
                // already allowed, the dismissal handler runs at once with a null error, so no
                // form is loaded.
                if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
                    loadCallback.onConsentFormDismissed(null)
                } else {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadCallback)
                }
            }
            if (it != null) {
                // On update failure, ads are reported as not allowed, and the callback runs here
                // rather than through GdprLoadCallback.
                callback(GDPRStatus(false, it))
            }
        }
        val consentRequestParametersBuilder = ConsentRequestParameters.Builder()
        if (Haki.debugEnabled.get()) {
            var deviceId =
                Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            // For these build values the ID becomes "emulator" before md5.
            if (Build.BOARD == "unknown" && Build.DEVICE == "generic" && Build.BRAND == "generic") {
                deviceId = "emulator"
            }
            // md5 gives 32 lowercase hex characters, which are uppercased here before use as the
            // test device ID.
            val hashedDeviceId = md5(deviceId)?.uppercase()
            val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)
            debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            Timber.i("Haki Device ID: $hashedDeviceId")
            // A null from md5 is logged, but no ID is added.
            hashedDeviceId?.let { debugSettingsBuilder.addTestDeviceHashedId(it) }
            consentRequestParametersBuilder.setConsentDebugSettings(debugSettingsBuilder.build())
        }
        // The success listener forwards null and the failure listener forwards the error, so
        // onConsentInfoUpdated takes exactly one branch.
        consentInfo.requestConsentInfoUpdate(
            activity,
            consentRequestParametersBuilder.build(),
            { onConsentInfoUpdated(null) },
            { onConsentInfoUpdated(it) }
        )
    }

    override fun canRequestAds(): Boolean {
        return consentInfo.canRequestAds()
    }
}

/** Hex MD5 of the device id, as the consent platform names test devices; null without an id. */
private fun md5(text: String?): String? =
    text?.let { MessageDigest.getInstance("MD5").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) } }

internal fun logGdprErrorWithFormError(message: String, throwable: Throwable?, formError: FormError?) {
    val crashlytics = Firebase.crashlytics
    val params = ParametersBuilder().apply {
        // For a null error, formError.toString() gives "null". The bundle therefore always holds
        // one entry, and its JSON is always appended to the message.
        param("error", formError.toString())
    }.bundle
    val firebaseMessage = "$message ${
        params.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""
    }"
    Timber.i(firebaseMessage)
    crashlytics.log(firebaseMessage)
    // The message is logged either way; only a non-null throwable is also logged as an error and
    // recorded as a Crashlytics exception.
    throwable?.let {
        Timber.e(it)
        crashlytics.recordException(it)
    }
}
internal fun logGdprError(message: String, throwable: Throwable?) {
    val crashlytics = Firebase.crashlytics
    // Nothing is added to this bundle, so takeIf yields null and the message is the text followed
    // by a single space.
    val params = ParametersBuilder().bundle
    val firebaseMessage = "$message ${
        params.takeIf { it.size() > 0 }
            ?.let { Haki.gson.toJson(it) } ?: ""
    }"
    Timber.i(firebaseMessage)
    crashlytics.log(firebaseMessage)
    throwable?.let {
        Timber.e(it)
        crashlytics.recordException(it)
    }
}
