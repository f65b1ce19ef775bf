package com.zentelin.launcherios.dialog.choose_color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour sheets hand back the colour tapped, and the alpha picked on the bar. */
@RunWith(RobolectricTestRunner.class)
public class ColorSheetTest {

    private static final int RED = 0xFFFF3B30, GREEN = 0xFF34C759, BLUE = 0xFF007AFF;

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private void show(androidx.fragment.app.DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), "colors");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
    }

    private static void dragAlpha(HSLAlphaColorPickerSeekBar bar, int alpha) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onProgressChanged(bar, alpha, true);
    }

    @Test
    public void solidSheetHandsBackTappedColourAndAlpha() {
        List<Integer> picked = new ArrayList<>();
        BottomDialogChooseColor sheet = new BottomDialogChooseColor(new ArrayList<>(Arrays.asList(RED, GREEN, BLUE)), c -> {
            picked.add(c);
            return Unit.INSTANCE;
        });
        show(sheet);
        RecyclerView list = (RecyclerView) sheet.getBinding().colorList;
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GREEN, sheet.getSelectedColor());
        dragAlpha((HSLAlphaColorPickerSeekBar) sheet.getBinding().alphaSeekBar, 0x80);
        assertEquals(Arrays.asList(GREEN, 0x8034C759), picked);

        // The close button takes clicks once half a second has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.getBinding().closeButton.performClick();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void gradientSheetNamesTheEntryItChanges() {
        List<String> changes = new ArrayList<>();
        ColorPickerSheet sheet = new ColorPickerSheet(new ArrayList<>(Arrays.asList(new Pair<>(0, RED), new Pair<>(1, BLUE))), (index, c) -> {
            changes.add(index + ":" + Integer.toHexString((Integer) c));
            return Unit.INSTANCE;
        });
        show(sheet);
        RecyclerView list = (RecyclerView) sheet.binding.colorList;
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dragAlpha((HSLAlphaColorPickerSeekBar) sheet.binding.alphaSeekBar, 0x40);
        assertEquals(Arrays.asList("1:ff007aff", "1:40007aff"), changes);
    }
}
