package com.zentelin.launcherios.ui.controlcenter.ui.permission

import com.zentelin.launcherios.utils.saveControlCenterEnabled
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.c_2
import com.zentelin.launcherios.utils.PermissionChecks

/**
 * Rechecks the permission selected by type once its settings screen returns. The result code is
 * ignored, and the state is re-read from the system.
 */
class PermissionResultCallback(
    private val fragment: PermissionControlCenterFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A fragment that is no longer attached has no context, so the result is dropped.
        val context = fragment.context ?: return

        when (type) {
            0 -> { // OVERLAY
                if (Settings.canDrawOverlays(context)) {
                    c_2.x(fragment, true)
                }
                fragment.refreshPermissionStatus()
            }

            1 -> { // MODIFY_SETTINGS
                if (Settings.System.canWrite(context)) {
                    c_2.s(fragment, true)
                }
                fragment.refreshPermissionStatus()
            }

            2 -> { // DO_NOT_DISTURB
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (nm.isNotificationPolicyAccessGranted) {
                    c_2.u(fragment, true)
                }
                fragment.refreshPermissionStatus()
            }

            3 -> { // ACCESSIBILITY
                if (PermissionChecks.isAccessibilityServiceEnabled(context)) {
                    c_2.r(fragment, true)
                }

                // Control center is marked enabled only when every required permission is held,
                // not just accessibility.
                if (PermissionChecks.hasAllPermissions(context)) {
                    context.saveControlCenterEnabled(true)
                }

                fragment.refreshPermissionStatus()
            }

            else -> { // NOTIFICATION
                // A missing setting returns null, so calling contains throws. The catch turns this
                // into "not enabled".
                val enabled = try {
                    val notificationListeners = Settings.Secure.getString(
                        context.contentResolver,
                        "enabled_notification_listeners"
                    )
                    val packageName = context.applicationContext.packageName
                    // Substring match on the package name within the listener list.
                    notificationListeners.contains(packageName)
                } catch (e: Exception) {
                    false
                }

                // Unlike the other branches, this one refreshes the status only when access was
                // granted.
                if (enabled) {
                    c_2.w(fragment, true)
                    fragment.refreshPermissionStatus()
                }
            }
        }
    }
}
