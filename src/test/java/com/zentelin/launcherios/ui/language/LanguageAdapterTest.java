/*
 * Builds a LanguageAdapter with English and Vietnamese rows inside a RecyclerView that is measured
 * and laid out by hand, so view holders exist. It checks that the first row starts selected. It
 * then taps the second row and lays the list out again, so the rebound row shows its radio button
 * checked.
 */
package com.zentelin.launcherios.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import java.time.Duration;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.ui.language.adapter.LanguageAdapter;

import ios.launcher.launcherios.iphone.R;

import model.LanguageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language list marks the stored language and moves the mark to the row the user taps. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {

    @Test
    public void tappingARowMakesItsCodeTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageAdapter adapter = new LanguageAdapter();
        adapter.items.add(new LanguageItem(R.drawable.flag_united_kingdom, "United Kingdom", "English", "en"));
        adapter.items.add(new LanguageItem(R.drawable.flag_vietnam, "Vietnam", "Tiếng Việt", "vi"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        // Measuring and laying out by hand creates holders for both rows, which
        // findViewHolderForAdapterPosition returns below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // No tap has happened yet, so the selection of en comes from the adapter itself.
        assertTrue(adapter.items.get(0).isSelected);
        // Clicks are debounced from the clock's start: let a second pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling the main looper runs any work the click posted before the adapter's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // A second layout rebinds the changed rows, so the radio button reflects the new
        // selection.
        list.layout(0, 0, 1080, 1920);

        // The tap sets currentLanguage to the row's code and moves isSelected from row 0 to row 1.
        assertEquals("vi", adapter.currentLanguage);
        assertTrue(adapter.items.get(1).isSelected);
        assertFalse(adapter.items.get(0).isSelected);
        RadioButton chosen = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbLanguage);
        assertTrue(chosen.isChecked());
    }
}
