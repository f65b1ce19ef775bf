/*
 * Handles a swatch tap. It moves the dialog's alpha seek bar to that color, stores the color as
 * selectedColor, and then forwards it to onColorPicked.
 */
package com.zentelin.launcherios.dialog.choose_color

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar

internal class ColorSelectCallback(private val dialog: BottomDialogChooseColor) : (Int) -> Unit {
    override fun invoke(colorValue: Int) {
        val alpha = dialog.binding!!.alphaSeekBar as HSLAlphaColorPickerSeekBar
        alpha.setPickedColor(colorValue)
        dialog.selectedColor = colorValue
        dialog.onColorPicked.invoke(colorValue)
    }
}
