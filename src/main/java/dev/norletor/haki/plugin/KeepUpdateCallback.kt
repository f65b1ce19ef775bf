/*
 * Re-enters an immediate update that is already running. When availability reports a
 * developer-triggered update in progress, it restarts the Play immediate flow on the activity and
 * records any start failure in Crashlytics.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

private const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3

internal class KeepUpdateCallback(
    private val updateManager: AppUpdateManager,
    private val activity: Activity
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // There is no isUpdateTypeAllowed check and no activityStates write here, unlike the
        // force-update callback.
        if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Caught so a failed restart does not crash the caller.
                updateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}
