/*
 * Calls LauncherUtils.openDefaultLauncherSettings with the activity only when invoked with true; a
 * non-Boolean argument throws ClassCastException.
 */
package com.zentelin.launcherios.ui.utils

import android.app.Activity

class CheckIsSetLauncherCallback(private val activity: Activity) : (Any) -> Unit {
    override fun invoke(isDefault: Any) {
        if (isDefault as Boolean) {
            LauncherUtils.openDefaultLauncherSettings(activity)
        }
    }
}
