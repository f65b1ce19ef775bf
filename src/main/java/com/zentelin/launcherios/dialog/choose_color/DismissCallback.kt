/*
 * Closes the color dialog at once through dismissNow instead of queuing the dismissal.
 */
package com.zentelin.launcherios.dialog.choose_color

internal class DismissCallback( private val dialog: BottomDialogChooseColor): () -> Unit {
    override fun invoke() {
        dialog.dismissNow()
    }
}
