/*
 * Watches the download of an in-app update. On DOWNLOADED it first detaches itself from the
 * update's manager, so the install prompt comes only once, then asks InAppUpdate to show the
 * prompt over the activity.
 */
package dev.norletor.haki.in_app_update

import androidx.activity.ComponentActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Offers to install once the update has downloaded, then stops listening. */
internal class InstallStateListener(
    private val update: InAppUpdate,
    private val activity: ComponentActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            update.appUpdateManager.unregisterListener(this)
            update.showDialogInstall(activity)
        }
    }
}
