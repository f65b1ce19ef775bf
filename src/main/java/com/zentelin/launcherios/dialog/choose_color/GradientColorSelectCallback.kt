/*
 * Syncs ColorPickerSheet with a tapped color by moving its seek bar and reporting the color
 * together with its index in colors.
 */
package com.zentelin.launcherios.dialog.choose_color

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar

internal class GradientColorSelectCallback(private val dialog: ColorPickerSheet) : (Int) -> Unit {
    override fun invoke(colorValue: Int) {
        val alpha = dialog.binding!!.alphaSeekBar as HSLAlphaColorPickerSeekBar
        alpha.setPickedColor(colorValue)
        // Matches on each pair's second value. It gives -1 when nothing matches, and an entry that
        // is not a Pair makes the cast throw.
        dialog.selectedIndex = dialog.colors.indexOfFirst { (it as Pair<*, *>).second == colorValue }
        dialog.onColorChanged.invoke(dialog.selectedIndex, colorValue)
    }
}
