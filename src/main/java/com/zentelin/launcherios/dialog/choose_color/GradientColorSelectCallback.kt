package com.zentelin.launcherios.dialog.choose_color

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar
import colorpicker.HslColor
import kotlin.jvm.internal.applyColorInt

internal class GradientColorSelectCallback(private val dialog: ColorPickerSheet) : (Int) -> Unit {
    override fun invoke(colorValue: Int) {
        val alpha: HSLAlphaColorPickerSeekBar = dialog.binding!!.alphaSeekBar
        val pickedColor = HslColor()
        applyColorInt(pickedColor, colorValue)
        alpha.setPickedColor(pickedColor)
        // Takes the first pair whose second value equals the color; gives -1 when none matches,
        // and duplicates resolve to the earliest.
        dialog.selectedIndex = dialog.colors.indexOfFirst { it.second == colorValue }
        dialog.onColorChanged.invoke(dialog.selectedIndex, colorValue)
    }
}
