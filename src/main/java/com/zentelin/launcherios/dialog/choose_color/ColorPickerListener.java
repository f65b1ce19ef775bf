/*
 * Routes colour picks from a ColorSeekBar to one of two bottom sheets, chosen by kind. Kind 0
 * casts the target to BottomDialogChooseColor and passes the colour to its onColorPicked function.
 * Any other kind casts the target to ColorPickerSheet and passes that sheet's selectedIndex and
 * the colour to onColorChanged.
 */
package com.zentelin.launcherios.dialog.choose_color;

import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerListener implements ColorSeekBar.OnColorPickListener {
    /**
     * Kind must match the target's class; a target of the other type throws ClassCastException on
     * the first pick.
     */
    public final int kind;
    public final BottomSheetDialogFragment target;

    public ColorPickerListener(BottomSheetDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onColorPicked(ColorSeekBar picker, int color) {
        int kind = this.kind;
        BottomSheetDialogFragment target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(picker, "picker");
                Function1 onColorPicked = ((BottomDialogChooseColor) target).getOnColorPicked();
                onColorPicked.invoke(color);
                break;
            default:
                Intrinsics.checkNotNullParameter(picker, "picker");
                ColorPickerSheet sheet = (ColorPickerSheet) target;
                Function2 onColorChanged = sheet.onColorChanged;
                // The index is boxed because Function2 takes object arguments. It is read at pick
                // time, so changes made to the sheet's selectedIndex after creation take effect.
                Integer selectedIndex = sheet.selectedIndex;
                onColorChanged.invoke(selectedIndex, color);
        }

    }
}
