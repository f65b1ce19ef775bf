/*
 * Calls WallpaperViewModel directly, with no screen. One test makes the shared WallpaperServer
 * answer 500 and checks the list posted to downloadedImage. The other stores two pairs in
 * AppSettings, selects the second, and checks both applyResult and the stored JSON. Values reach
 * the LiveData fields from work off the test thread, so the private await polls for them.
 */
package com.zentelin.launcherios.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appupdate.PreferenceStore;

import com.google.gson.Gson;
import com.zentelin.launcherios.database.item.BackgroundPreviewModel;
import com.zentelin.launcherios.startup.AppSettings;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import model.WallpaperItem;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallpaper screens' view model: the add-wallpaper list falls back to the bundled set when the
 * server fails, and a new pair is stored and handed to the carousel as the selected one.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewModelTest {
    @Before
    public void setUp() throws Exception {
        // Before each test, PreferenceStore is pointed at its own "wallpaper_test" file, before
        // any view model is built.
        PreferenceStore.INSTANCE.setPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_test", 0));
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms on each pass, so it waits
     * about 5 s at most; it returns null if no value came, and the asserts then report that.
     */
    private static <T> T await(androidx.lifecycle.LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }

    @Test
    public void failingServerGivesTheAddTileAndTheBundledWallpapers() throws Exception {
        WallpaperServer.failing(500);
        WallpaperViewModel viewModel = new WallpaperViewModel();

        viewModel.getWallpaperRemote();
        List<WallpaperItem> items = await(viewModel.downloadedImage);

        assertNotNull(items);
        // 18 = the add tile at index 0 with id -1, plus the bundled previews 1 to 17 at indexes 1
        // to 17, the first of which has id 0.
        assertEquals(18, items.size());
        assertEquals(-1, items.get(0).id);
        assertEquals(R.drawable.bg_add_item, items.get(0).imageRes);
        assertEquals(0, items.get(1).id);
        assertEquals(R.drawable.bg_ios_preview_1, items.get(1).imageRes);
        assertEquals(R.drawable.bg_ios_preview_17, items.get(17).imageRes);
    }

    @Test
    public void selectingAStoredPairClearsTheOthersAndPostsTheList() throws Exception {
        AppSettings.INSTANCE.setBackgroundModel(new Gson().toJson(new BackgroundPreviewModel[]{
                new BackgroundPreviewModel("/a/lock.png", "/a/home.png", true),
                new BackgroundPreviewModel("/b/lock.png", "/b/home.png", false)}));
        WallpaperViewModel viewModel = new WallpaperViewModel();

        // Index 1 gets the second pair marked selected; the view model must clear the first pair's
        // flag, post both pairs, and record 1 as selectedIndex.
        viewModel.updateItemBackground(1, new BackgroundPreviewModel("/b/lock.png", "/b/home.png", true));
        List<BackgroundPreviewModel> list = await(viewModel.applyResult);

        assertEquals(2, list.size());
        assertFalse(list.get(0).isSelected());
        assertTrue(list.get(1).isSelected());
        assertEquals(1, viewModel.selectedIndex);
        BackgroundPreviewModel[] stored = new Gson().fromJson(
                AppSettings.INSTANCE.getBackgroundModel(), BackgroundPreviewModel[].class);
        assertTrue(stored[1].isSelected());
        assertFalse(stored[0].isSelected());
    }
}
