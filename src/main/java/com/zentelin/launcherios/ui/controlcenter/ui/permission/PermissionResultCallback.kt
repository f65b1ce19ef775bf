/*
 * Handles the return from a settings screen opened for one control-center permission, and type
 * picks which permission is checked again. The contents of the ActivityResult are ignored: each
 * branch asks the system whether access is now granted and records a grant through the fragment's
 * state setters. Most branches then have the fragment refresh its status display.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.permission

import com.zentelin.launcherios.utils.saveControlCenterEnabled
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.setAccessibilityState
import com.bumptech.glide.setAllDisplayState
import com.bumptech.glide.setDoNotDisturbState
import com.bumptech.glide.setModifyState
import com.bumptech.glide.setNotificationState
import com.zentelin.launcherios.utils.PermissionChecks

class PermissionResultCallback(
    private val fragment: PermissionControlCenterFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A fragment that is no longer attached has no context, so the result is dropped without
        // any state change.
        val context = fragment.context ?: return

        // Types 0 to 3 name specific permissions, and any other value falls through to the
        // notification-listener check.
        when (type) {
            0 -> { // OVERLAY
                if (Settings.canDrawOverlays(context)) {
                    fragment.setAllDisplayState(true)
                }
                // The refresh runs whether or not the grant succeeded, so a refused permission
                // still redraws its current state.
                fragment.refreshPermissionStatus()
            }

            1 -> { // MODIFY_SETTINGS
                if (Settings.System.canWrite(context)) {
                    fragment.setModifyState(true)
                }
                fragment.refreshPermissionStatus()
            }

            2 -> { // DO_NOT_DISTURB
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (nm.isNotificationPolicyAccessGranted) {
                    fragment.setDoNotDisturbState(true)
                }
                fragment.refreshPermissionStatus()
            }

            3 -> { // ACCESSIBILITY
                if (PermissionChecks.isAccessibilityServiceEnabled(context)) {
                    fragment.setAccessibilityState(true)
                }

                // Only this branch marks the control center enabled, and only once every required
                // permission is granted.
                if (PermissionChecks.hasAllPermissions(context)) {
                    context.saveControlCenterEnabled(true)
                }

                fragment.refreshPermissionStatus()
            }

            else -> { // NOTIFICATION
                // If the setting is absent, getString gives null and calling contains on it
                // throws, so the catch reports the listener as not enabled.
                val enabled = try {
                    val notificationListeners = Settings.Secure.getString(
                        context.contentResolver,
                        "enabled_notification_listeners"
                    )
                    val packageName = context.applicationContext.packageName
                    // The test only checks that the package name appears somewhere in the
                    // setting's text.
                    notificationListeners.contains(packageName)
                } catch (e: Exception) {
                    false
                }

                // Unlike the other branches, the status is refreshed only after a successful
                // grant.
                if (enabled) {
                    fragment.setNotificationState(true)
                    fragment.refreshPermissionStatus()
                }
            }
        }
    }
}
