/*
 * Exercises LauncherUtils's static helpers against the application's "sharedpreferences" store. It
 * covers saving the screen sizes, where a zero entry keeps the stored value, and the app list on a
 * small square screen. It also covers the order of the category list and the typed readers for the
 * AssistiveTouch lists. Each test writes its inputs first, then reads them back through
 * LauncherUtils.
 */
package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import action.EmptyActionSlot;
import app.launcher.category.CategoryItem;

import com.google.gson.Gson;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.launcher.HomeHost;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The helpers the home screen lays itself out with: the measured screen (width, height, status bar)
 * is saved and read back, a zero entry keeping what was stored; the App Library's categories come
 * in display order, suggestions first and "other" last; the AssistiveTouch lists come back typed.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    @Test
    public void measuredScreenIsSavedAndAZeroEntryKeepsTheStoredOne() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherUtils.saveSizes(context, new int[]{1080, 2340, 66});
        // Second save: height 0 keeps the stored 2340, the status bar 70 replaces 66, and the
        // width is the same.
        LauncherUtils.saveSizes(context, new int[]{1080, 0, 70});

        // Expected after both saves: width 1080, height 2340 kept from the first save, status bar
        // 70 from the second.
        assertArrayEquals(new int[]{1080, 2340, 70}, LauncherUtils.getSavedSizes(context));
    }

    /**
     * The qualifiers make a 360 by 360 dp screen at xhdpi, two pixels per dp, which is the 720 px
     * square saved below.
     */
    @Test
    @Config(qualifiers = "w360dp-h360dp-xhdpi")
    public void aSquareScreenUnderItsStatusBarStillGetsItsAppPages() {
        Context context = RuntimeEnvironment.getApplication();
        HomeHost.install("com.example.notes", "Notes");
        // 720 px square less a 24 dp status bar: the formula gives a single row.
        LauncherUtils.saveSizes(context, new int[]{720, 720, 48});

        ItemApplication notes = null;
        // The list mixes item types, so only ItemApplication entries are inspected; if Notes is
        // absent, notes stays null and getPage throws.
        for (Object item : LauncherUtils.buildAppList(context)) {
            if (item instanceof ItemApplication && "com.example.notes".equals(((ItemApplication) item).getPkg())) {
                notes = (ItemApplication) item;
            }
        }
        assertEquals(1, notes.getPage());
    }

    @Test
    public void libraryCategoriesStartWithSuggestionsAndEndWithOther() {
        ArrayList<CategoryItem> categories = LauncherUtils.getCategoryItems(RuntimeEnvironment.getApplication());

        // Ten categories: id -2 first, 0 second and -1 last; the seven between them are not
        // checked.
        assertEquals(10, categories.size());
        assertEquals(-2, categories.get(0).getId());
        assertEquals(0, categories.get(1).getId());
        assertEquals(-1, categories.get(9).getId());
    }

    @Test
    public void assistiveListsComeBackTypedOrAsTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        EmptyActionSlot slot = new EmptyActionSlot();
        slot.type = 3;
        slot.packageName = "com.example.mail";
        ArrayList<EmptyActionSlot> favs = new ArrayList<>();
        favs.add(slot);
        // apply updates the in-memory preferences at once, so the reads below see both values even
        // though the disk write is asynchronous.
        context.getSharedPreferences("sharedpreferences", 0).edit()
                .putString("arr_home_assistive", "[5,9]")
                .putString("arr_fav_assistive", new Gson().toJson(favs)).apply();

        ArrayList<Integer> home = LauncherUtils.getHomeAssistive(context);
        // Comparing with Integer.valueOf(9) requires the JSON number back as an Integer; a Double
        // 9.0 would not be equal.
        assertEquals(Integer.valueOf(9), home.get(1));
        EmptyActionSlot stored = LauncherUtils.getFavAssistive(context).get(0);
        assertEquals(3, stored.type);
        assertEquals("com.example.mail", stored.packageName);
        // No device list was stored, so the default list comes back, with 8 entries.
        assertEquals(8, LauncherUtils.getDeviceAssistive(context).size());
    }
}
