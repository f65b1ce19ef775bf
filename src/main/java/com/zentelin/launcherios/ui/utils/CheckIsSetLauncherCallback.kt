package com.zentelin.launcherios.ui.utils

class CheckIsSetLauncherCallback : (Any) -> Unit {
    override fun invoke(isDefault: Any) {
        // Any non-Boolean argument fails this cast with ClassCastException.
        if (isDefault as Boolean) {
            LauncherUtils.openDefaultLauncherSettings(null)
            throw NullPointerException()
        }
    }
}
