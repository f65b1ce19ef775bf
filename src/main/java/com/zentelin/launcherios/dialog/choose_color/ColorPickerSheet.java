/*
 * Bottom sheet for adjusting one colour out of a list of pairs. When the view is created, it lists
 * every pair's colour in a ColorAdapter with the entry at selectedIndex marked. It also wires the
 * close button through UiUtils' debounced click listener and seeds an HSL alpha seek bar with the
 * marked colour. Seek bar changes reach onColorChanged as (selectedIndex, colour) through
 * ColorPickerListener kind 1, and list taps go to GradientColorSelectCallback. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.zentelin.launcherios.dialog.choose_color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BottomDialogColorBinding;

public final class ColorPickerSheet extends BottomSheetDialogFragment {

    public BottomDialogColorBinding binding;
    /**
     * Elements are Kotlin Pairs whose second value is a Number colour; the first value is not read
     * here.
     */
    public final List colors;
    public final Function2 onColorChanged;
    /**
     * This is read when the view is created, to pick the marked entry, and again on each seek bar
     * pick. Its default of 0 requires colors to be non-empty.
     */
    public int selectedIndex;

    public ColorPickerSheet(ArrayList colors, Function2 onColorChanged) {
        this.colors = colors;
        this.onColorChanged = onColorChanged;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is created, which is why it is called here.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BottomDialogColorBinding inflated = BottomDialogColorBinding.inflate(inflater, group);
        this.binding = inflated;
        return (ConstraintLayout) inflated.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so the destroyed view hierarchy is not held. Code that runs after
        // this point must not read the binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        BottomDialogColorBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView colorList = (RecyclerView) binding.colorList;
        List colors = this.colors;
        Iterable iterable = (Iterable) colors;

        ArrayList colorValues = new ArrayList<>(colors.size());
        for (Pair pair : (Iterable<Pair>) iterable) {
            // Only the Number held in each pair's second value is shown in the list.
            colorValues.add(Integer.valueOf(((Number) pair.getSecond()).intValue()));
        }

        GradientColorSelectCallback onColorSelected = new GradientColorSelectCallback(this);
        ColorAdapter adapter = new ColorAdapter(colorValues, onColorSelected);
        int selectedIndex = this.selectedIndex;
        // For colors [(a, 0xFFFF0000), (b, 0xFF00FF00)] with selectedIndex 1, the list shows both
        // values and marks 0xFF00FF00.
        Pair selected = (Pair) colors.get(selectedIndex);
        adapter.selectedColor = ((Number) selected.getSecond()).intValue();
        colorList.setAdapter(adapter);
        BottomDialogColorBinding closeBinding = this.binding;
        Intrinsics.checkNotNull(closeBinding);
        ImageView closeButton = closeBinding.closeButton;
        Intrinsics.checkNotNullExpressionValue(closeButton, "btnClose");


        GradientDismissCallback onClose = new GradientDismissCallback(this);
        UiUtils.setDebouncedClickListener(closeButton, onClose);
        BottomDialogColorBinding seekBarBinding = this.binding;
        Intrinsics.checkNotNull(seekBarBinding);
        ColorSeekBar seekBar = (HSLAlphaColorPickerSeekBar) seekBarBinding.alphaSeekBar;
        // Seeded from the marked entry, so the bar and the list agree when first shown.
        seekBar.setPickedColor(adapter.selectedColor);
        // Kind 1 routes picks to onColorChanged together with this sheet's selectedIndex.
        ColorPickerListener listener = new ColorPickerListener(this, 1);
        seekBar.addListener(listener);
    }
}
