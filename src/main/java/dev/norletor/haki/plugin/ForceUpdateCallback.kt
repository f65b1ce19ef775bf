package dev.norletor.haki.plugin

import android.app.Activity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

private const val UPDATE_AVAILABLE = 2

internal class ForceUpdateCallback(
    private val updateManager: z2.b,
    private val activity: Activity,
    private val plugin: AppUpdatePlugin
) : (z2.a) -> Unit {
    override fun invoke(appUpdateInfo: z2.a) {
        // Any other status value leaves the activity untouched and records nothing.
        if (appUpdateInfo.a == UPDATE_AVAILABLE) {
            // an intent for the immediate update is present
            if (appUpdateInfo.e != null) {
                try {
                    (updateManager as z2.f).c(appUpdateInfo, activity)
                    // The activity is marked only when the call returns; an Exception is recorded
                    // instead and leaves it unmarked.
                    plugin.activityStates[activity] = true
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
    }
}
