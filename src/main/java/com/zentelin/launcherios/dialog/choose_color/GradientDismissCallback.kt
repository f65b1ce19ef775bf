/*
 * Closes the ColorPickerSheet immediately through dismissNow when invoked.
 */
package com.zentelin.launcherios.dialog.choose_color

internal class GradientDismissCallback(private val dialog: ColorPickerSheet) : () -> Unit {
    override fun invoke() {
        dialog.dismissNow()
    }
}
