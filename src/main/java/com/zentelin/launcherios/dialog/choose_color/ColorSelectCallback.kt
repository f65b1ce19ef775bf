package com.zentelin.launcherios.dialog.choose_color

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar
import colorpicker.HslColor
import kotlin.jvm.internal.applyColorInt

internal class ColorSelectCallback(private val dialog: BottomDialogChooseColor) : (Int) -> Unit {
    /**
     * Syncs the alpha bar to the tapped color, stores it as the selection, then notifies the
     * caller.
     */
    override fun invoke(colorValue: Int) {
        val alpha: HSLAlphaColorPickerSeekBar = dialog.binding!!.alphaSeekBar
        val pickedColor = HslColor()
        applyColorInt(pickedColor, colorValue)
        alpha.setPickedColor(pickedColor)
        dialog.selectedColor = colorValue
        dialog.onColorPicked.invoke(colorValue)
    }
}
