/*
 * Checks ColorAdapter inside a real RecyclerView. The list is measured and laid out so that view
 * holders exist, the second circle is clicked, and a second layout pass rebinds the rows before
 * their marks are read. The callback appends every colour it receives, so a one-element list shows
 * both which colour was handed on and that it was handed on exactly once.
 */
package com.zentelin.launcherios.dialog.choose_color;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped circle is handed on and carries the mark, as the colour sheets list them. */
@RunWith(RobolectricTestRunner.class)
public class ColorAdapterTest {

    private static final int RED = 0xFFFF3B30, BLUE = 0xFF007AFF;

    @Test
    public void tapHandsTheColourOnAndMovesTheMark() {
        List<Integer> picked = new ArrayList<>();
        ColorAdapter adapter = new ColorAdapter(Arrays.asList(RED, BLUE), c -> {
            picked.add(c);
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout bounds give
        // LinearLayoutManager room to bind both rows. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click changes only the adapter's state. This second measure and layout pass runs the
        // pending rebind, so the holders' mark visibility reflects the new selection.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        assertEquals(Arrays.asList(BLUE), picked);
        assertEquals(View.GONE, ((View) ((ColorViewHolder) list.findViewHolderForAdapterPosition(0)).binding.secondView).getVisibility());
        assertEquals(View.VISIBLE, ((View) ((ColorViewHolder) list.findViewHolderForAdapterPosition(1)).binding.secondView).getVisibility());
    }
}
