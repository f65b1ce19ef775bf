package dev.norletor.haki.controller.initializer.gdpr

import a6.b
import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbl
import com.google.android.gms.internal.consent_sdk.zzbm
import com.google.android.gms.internal.consent_sdk.zzcr
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import consent.f
import consent.g
import dev.norletor.haki.Haki
import i0.u_2
import timber.log.Timber
import z1.h_2

internal class HakiGDPR : IGDPR {
    /**
     * Must be set before gather or canRequestAds, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInfo: zzj

    override fun gather(activity: Activity, callback: (GDPRStatus?) -> Unit) {
        // Receives null when the consent info update succeeded, the form error otherwise
        val onConsentInfoUpdated: (g?) -> Unit = {
            if (it == null) {
                val loadCallback = GdprLoadCallback(activity, this, callback)
                // Ads already allowed: the form is skipped and the result reported at once.
                if (zza.zza(activity).zzb().canRequestAds()) {
                    loadCallback.onFormResult(null)
                } else {
                    val formLoader = zza.zza(activity).zzc()
                    zzcr.zza()
                    formLoader.zzb(zzbl(activity, loadCallback), zzbm(loadCallback))
                }
            }
            if (it != null) {
                callback(GDPRStatus(false, it))
            }
        }
        val consentRequestParametersBuilder = u_2(2)
        // Debug settings are attached only while Haki debug mode is on.
        if (Haki.debugEnabled.get()) {
            var deviceId =
                Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            // For these build values the ID becomes "emulator" before b.H.
            if (Build.BOARD == "unknown" && Build.DEVICE == "generic" && Build.BRAND == "generic") {
                deviceId = "emulator"
            }
            val hashedDeviceId = b.H(deviceId)?.uppercase()
            val debugSettingsBuilder = h_2(activity)
            debugSettingsBuilder.b = 1
            Timber.i("Haki Device ID: $hashedDeviceId")
            // A null from b.H is logged, but no ID is added.
            hashedDeviceId?.let { debugSettingsBuilder.d.add(it) }
            consentRequestParametersBuilder.d = debugSettingsBuilder.a()
        }
        consentInfo.requestConsentInfoUpdate(
            activity,
            f(consentRequestParametersBuilder),
            { onConsentInfoUpdated(null) },
            { onConsentInfoUpdated(it) }
        )
    }

    override fun canRequestAds(): Boolean {
        return consentInfo.canRequestAds()
    }
}

internal fun logGdprErrorWithFormError(message: String, throwable: Throwable?, formError: g?) {
    val crashlytics = Firebase.crashlytics
    val params = ParametersBuilder().apply {
        // A null formError still yields "null", so the JSON is always appended.
        param("error", formError.toString())
    }.bundle
    val firebaseMessage = "$message ${
        params.takeIf { it.size() > 0 }?.let { Haki.gson.toJson(it) } ?: ""
    }"
    Timber.i(firebaseMessage)
    crashlytics.log(firebaseMessage)
    throwable?.let {
        Timber.e(it)
        crashlytics.recordException(it)
    }
}
internal fun logGdprError(message: String, throwable: Throwable?) {
    val crashlytics = Firebase.crashlytics
    // Empty bundle: the message always ends with one trailing space, e.g. "msg ".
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
