/*
 * Drives the language screen inside a bare FragmentActivity. It seeds the saved locale with "en",
 * adds the fragment and gives its root view a NavHostController. It then taps the row at adapter
 * position 1 and then Save, and expects "vi" in the same preferences file. The list has no real
 * window here, so the test measures and lays it out by hand before each lookup of its rows.
 */
package com.zentelin.launcherios.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a language: the screen stays open after it is bound, and Save stores the chosen row's
 * locale code, which the list then reads back as the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageFmTest {

    @Test
    public void saveStoresTheChosenLocaleCode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Mode 0 is MODE_PRIVATE; the assertion at the end reads this same file and key, so both
        // names must match what the screen writes.
        SharedPreferences prefs = activity.getSharedPreferences("sharedpreferences", 0);
        // Seeding "en" first means the final "vi" can only come from the tap and Save, not from a
        // value already stored.
        prefs.edit().putString("getLanguageLocale", "en").commit();
        LanguageFm screen = new LanguageFm();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen).commitNow();
        View root = screen.requireView();
        // Without a controller set on the root, a Navigation lookup from the screen's views would
        // throw IllegalStateException instead of navigating.
        Navigation.setViewNavController(root, new NavHostController(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getView());

        RecyclerView list = root.findViewById(R.id.rvLanguage);
        // With no layout pass the RecyclerView binds no rows, and findViewHolderForAdapterPosition
        // would return null on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Clicks are debounced from the clock's start: let a second pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click can rebind rows, so the list is measured and laid out again before Save is
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        root.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("vi", prefs.getString("getLanguageLocale", null));
    }
}
