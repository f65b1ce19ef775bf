package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.launcher.category.CategoryItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helpers the home screen lays itself out with: the measured screen (width, height, status bar)
 * is saved and read back, a zero entry keeping what was stored; the App Library's categories come
 * in display order, suggestions first and "other" last.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    @Test
    public void measuredScreenIsSavedAndAZeroEntryKeepsTheStoredOne() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherUtils.saveSizes(context, new int[]{1080, 2340, 66});
        LauncherUtils.saveSizes(context, new int[]{1080, 0, 70});

        assertArrayEquals(new int[]{1080, 2340, 70}, LauncherUtils.getSavedSizes(context));
    }

    @Test
    public void libraryCategoriesStartWithSuggestionsAndEndWithOther() {
        ArrayList<CategoryItem> categories = LauncherUtils.getCategoryItems(RuntimeEnvironment.getApplication());

        assertEquals(10, categories.size());
        assertEquals(-2, categories.get(0).getId());
        assertEquals(0, categories.get(1).getId());
        assertEquals(-1, categories.get(9).getId());
    }
}
