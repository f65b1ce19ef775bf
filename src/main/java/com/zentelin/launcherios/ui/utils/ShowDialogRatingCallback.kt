/*
 * Forwards a received number as an Int rating to the optional callback, then dismisses the dialog.
 */
package com.zentelin.launcherios.ui.utils

import androidx.appcompat.app.AlertDialog

class ShowDialogRatingCallback(private val callback: ((Int) -> Unit)?, private val dialog: AlertDialog) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // toInt truncates, so 4.7 becomes 4.
        val rating = (value as Number).toInt()
        callback?.invoke(rating)
        // The dialog closes even when no callback was given.
        dialog.dismiss()
    }
}
