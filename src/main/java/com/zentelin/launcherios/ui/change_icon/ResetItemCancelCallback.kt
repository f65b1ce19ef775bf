package com.zentelin.launcherios.ui.change_icon

import com.zentelin.launcherios.ads.EventTracker

/**
 * Logs a cancelled reset. A true result throws before anything is logged.
 */
class ResetItemCancelCallback : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A confirmation is not expected on this callback
        if (confirmed) {
            throw NullPointerException()
        }
        //log------------------------------------------
        EventTracker.logEvent("scDialogReset_Cancel")
    }
}
