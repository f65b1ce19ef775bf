/*
 * Acts on an AppUpdateInfo result. When an update is available and immediate updates are allowed,
 * it starts the Play immediate update flow over the activity and flags that activity in the
 * plugin's activityStates. A failed start is recorded in Crashlytics.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * Compared against updateAvailability(), so it must equal the Play Core code for an available
 * update.
 */
private const val UPDATE_AVAILABLE = 2

internal class ForceUpdateCallback(
    private val updateManager: AppUpdateManager,
    private val activity: Activity,
    private val plugin: AppUpdatePlugin
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
            // an intent for the immediate update is present
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    updateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    // Set only after startUpdateFlow returns without throwing, so a failed start
                    // leaves the activity unflagged.
                    plugin.activityStates[activity] = true
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
    }
}
