package com.zentelin.launcherios.dialog.choose_color;

import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import java.util.HashMap;

import bottomsheet.BottomSheetFragment;

import converters.ColorConverters;

import functions.AdLoadCallback;
import functions.SuspendFunction2;

import kotlin.jvm.internal.Intrinsics;

import markers.PickedColor;

/**
 * Routes seek-bar colour changes to one of two sheet types, chosen by kind.
 */
public final class ColorPickerListener implements codes.side.andcolorpicker.view.picker.a {
    /**
     * A kind of 0 expects a BottomDialogChooseColor. Any other value expects a ColorPickerSheet.
     */
    public final int kind;
    public final BottomSheetFragment target;

    public ColorPickerListener(BottomSheetFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void a(ColorSeekBar picker, PickedColor color) {
        int kind = this.kind;
        BottomSheetFragment target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(picker, "picker");
                Intrinsics.checkNotNullParameter(color, "color");
                // The cast fails if kind is 0 but target is a different sheet type.
                AdLoadCallback onColorPicked = ((BottomDialogChooseColor) target).onColorPicked;
                HashMap registry = ColorConverters.registry;
                // The converter is chosen by the colour's key and turns the picked colour into an
                // int colour.
                onColorPicked.invoke(ColorConverters.forKey(color.colorKey).toColorInt(color));
                break;
            default:
                Intrinsics.checkNotNullParameter(picker, "picker");
                Intrinsics.checkNotNullParameter(color, "color");
                ColorPickerSheet sheet = (ColorPickerSheet) target;
                SuspendFunction2 onColorChanged = sheet.onColorChanged;
                Integer selectedIndex = sheet.selectedIndex;
                HashMap converterRegistry = ColorConverters.registry;
                // The selected index is sent along so the receiver knows which entry changed.
                onColorChanged.invoke(selectedIndex, ColorConverters.forKey(color.colorKey).toColorInt(color));
        }

    }
}
