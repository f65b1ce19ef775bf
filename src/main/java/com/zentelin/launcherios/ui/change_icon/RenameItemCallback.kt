package com.zentelin.launcherios.ui.change_icon

/**
 * Handles a dialog's false result by doing nothing.
 */
class RenameItemCallback : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A confirmation is not expected on this callback
        if (confirmed) {
            throw NullPointerException()
        }
    }
}
