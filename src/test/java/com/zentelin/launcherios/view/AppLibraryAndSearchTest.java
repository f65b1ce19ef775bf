/*
 * Runs the launcher under AppRunner with MyApp and the StartingLauncherApps shadow. Before each
 * test it installs two plain apps and four games, and after each test it destroys the activity.
 * Library tests show the last page and find SuggestGroupView tiles by category id through the
 * group helper. One of them edits a category in the settings app through SettingsDriver and
 * restarts the launcher to see the new layout. Search tests swipe down on page 1 to open the
 * search view, then type, speak or query a fake contacts provider, and check the rows, the
 * launched component and the field's text.
 */
package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.view.AppItemView;
import app.launcher.drawer.AppFolderView;
import app.launcher.drawer.SuggestGroupView;
import app.launcher.grid.AppLibraryPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 18 and 19: the App Library page (category tiles, a category's folder, the alphabetical
 * search) and the search pulled down over the app pages, typed or spoken.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class,
        shadows = HomeHost.StartingLauncherApps.class)
public class AppLibraryAndSearchTest {
    /**
     * Four games, one more than the three app tiles checked below, so the Games group must also
     * show a folder tile.
     */
    private static final String[] GAMES = {"com.example.chess", "com.example.golf", "com.example.sudoku", "com.example.tetra"};

    private ActivityController<LauncherActivity> controller;
    private HomeScreenView home;

    @Before
    public void startHome() {
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.maps", "Maps");
        String[] labels = {"Chess", "Golf", "Sudoku", "Tetra"};
        for (int i = 0; i < GAMES.length; i++) {
            // These four get ApplicationInfo.CATEGORY_GAME; Mail and Maps are installed with no
            // category.
            HomeHost.install(GAMES[i], labels[i], ApplicationInfo.CATEGORY_GAME);
        }
        controller = HomeHost.startHome();
        home = controller.get().launcherView;
    }

    /** The launcher leaves as the system ends it, so nothing of it runs on into the next test. */
    @After
    public void leaveHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Walks the library's content children in order and returns the first SuggestGroupView whose
     * category id matches, or null; groups with a null category are skipped.
     */
    private SuggestGroupView group(int categoryId) {
        AppLibraryPage library = home.viewAppLibrary;
        for (int i = 0; i < library.contentLayout.getChildCount(); i++) {
            View child = library.contentLayout.getChildAt(i);
            if (child instanceof SuggestGroupView) {
                SuggestGroupView group = (SuggestGroupView) child;
                if (group.category != null && group.category.getId() == categoryId) {
                    return group;
                }
            }
        }
        return null;
    }

    @Test
    public void aCategoryWithMoreThanThreeAppsOpensAsAFolder() {
        // The library page must be showing before its groups are read.
        HomeHost.showPage(home, home.arrPage.size() - 1);
        SuggestGroupView games = group(ApplicationInfo.CATEGORY_GAME);
        assertNotNull(games);
        List<String> pkgs = new ArrayList<>();
        for (Object app : games.apps) {
            pkgs.add(((ItemApplication) app).getPkg());
        }
        // All four games are in the group's app list, including the ones shown only inside the
        // folder tile.
        for (String game : GAMES) {
            assertTrue(pkgs.contains(game));
        }
        // the fourth tile of the group: a folder of the apps past the first three
        AppFolderView folder = null;
        // Keeps the last AppFolderView child found; if there is none, folder stays null and the
        // next assertion fails.
        for (int i = 0; i < games.container.getChildCount(); i++) {
            if (games.container.getChildAt(i) instanceof AppFolderView) {
                folder = (AppFolderView) games.container.getChildAt(i);
            }
        }
        assertNotNull(folder);

        HomeHost.tap(home, folder);

        assertNotNull(home.libraryFolder);
        // indexOfChild returns -1 when the view is absent, so anything else means the folder is
        // attached to the root layout.
        assertNotEquals(-1, home.getRlAll().indexOfChild(home.libraryFolder));
        assertEquals(games.title.getText().toString(), home.libraryFolder.title.getText().toString());

        // Home closes the category folder
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        // The Home intent is delivered to the running launcher; the idle lets the close finish,
        // after which the folder is no longer a child.
        HomeHost.idle(1000);
        assertEquals(-1, home.getRlAll().indexOfChild(home.libraryFolder));
    }

    @Test
    public void appsOfNoCategoryKeepTheLastTileWhenTheOneBeforeIsLeftEmpty() {
        // In the settings app Weather, the only productivity app, is moved to Games; productivity
        // is the category before the last one, other.
        MainActivity settings = SettingsDriver.start();
        SettingsDriver.open(settings, HomeItem.APP_LIBRARY, R.id.app_library_fragment);
        RecyclerView apps = settings.findViewById(R.id.rcvApps);
        // await retries until the "Weather" row exists; clicking it opens a dialog listing the
        // categories it can move to.
        SettingsDriver.await(() -> SettingsDriver.rowOf(apps, "Weather")).performClick();
        SettingsDriver.idle();
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_dialog_list);
        // Waits until the dialog list has at least two rows, then picks row 1.
        SettingsDriver.await(() -> folders.getChildCount() > 1 ? folders.getChildAt(1) : null).performClick();
        // settle lets the settings screen store the move before the launcher is rebuilt.
        SettingsDriver.settle(settings);

        // the launcher's next start lays out the library anew
        controller.pause().stop().destroy();
        // A fresh controller lays out the library again from the stored categories.
        controller = HomeHost.startHome();
        home = controller.get().launcherView;
        HomeHost.showPage(home, home.arrPage.size() - 1);
        // With its only app moved away, the productivity group is not built at all.
        assertNull(group(ApplicationInfo.CATEGORY_PRODUCTIVITY));
        SuggestGroupView other = group(ApplicationInfo.CATEGORY_UNDEFINED);
        assertNotNull(other);
        List<String> pkgs = new ArrayList<>();
        for (Object app : other.apps) {
            pkgs.add(((ItemApplication) app).getPkg());
        }
        // Mail, installed with no category, stays in the other group.
        assertTrue(pkgs.contains("com.example.mail"));
    }

    @Test
    public void libraryFieldListsAppsAlphabeticallyAndFilters() {
        AppLibraryPage library = home.viewAppLibrary;
        HomeHost.showPage(home, home.arrPage.size() - 1);

        // The trigger opens the full list, whose order and sidebar are checked below.
        library.searchBar.searchTrigger.performClick();
        HomeHost.idle(1000);
        assertTrue(library.isLibraryVisible());
        List<ItemApplication> all = library.appLibrary.adapter.getFilteredApps();
        // Each adjacent pair of display labels must be in compareTo order, which compares
        // case-sensitively.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1).getLabelShow().compareTo(all.get(i).getLabelShow()) <= 0);
        }
        assertEquals(View.VISIBLE, library.appLibrary.sidebar.getVisibility());

        library.searchBar.searchInput.setText("Sudoku");
        HomeHost.idle(1000);
        // Only the first filtered app is checked; it must be Sudoku.
        assertEquals("com.example.sudoku", library.appLibrary.adapter.getFilteredApps().get(0).getPkg());
        // The sidebar is hidden while a filter is typed and shown again for the full list.
        assertEquals(View.GONE, library.appLibrary.sidebar.getVisibility());

        library.searchBar.cancelButton.performClick();
        HomeHost.idle(1000);
        assertTrue(!library.isLibraryVisible());
    }

    @Test
    public void aDragOnTheLibraryListCancelledMidwayPutsThePageBack() {
        AppLibraryPage library = home.viewAppLibrary;
        HomeHost.showPage(home, home.arrPage.size() - 1);
        library.searchBar.searchTrigger.performClick();
        HomeHost.idle(1000);
        RecyclerView list = library.appLibrary.getRvApp();

        // A drag down the list at its top, then a cancel (a parent took the touch over).
        long down = SystemClock.uptimeMillis();
        // Events go straight to the list at x 100, moving down through 120, 150, 200 and 400 at 10
        // ms steps.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        float[] ys = {120f, 150f, 200f, 400f};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * (i + 1), MotionEvent.ACTION_MOVE, 100f, ys[i], 0));
        }
        // During the drag it is the whole library page that moves, not just the list.
        assertTrue(library.getTranslationY() > 0f);
        // ACTION_CANCEL at 60 ms ends the drag without an up event.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_CANCEL, 100f, 400f, 0));
        HomeHost.idle(1000);
        // After the cancel the page settles back to zero translation.
        assertEquals(0f, library.getTranslationY(), 0.01f);
    }

    @Test
    public void pullingDownFindsAnAppNeverOpenedAndATapOpensIt() {
        // The shadow's record is static, so starts left by earlier tests are cleared first.
        HomeHost.StartingLauncherApps.started.clear();
        HomeHost.showPage(home, 1);

        // A 400 px downward swipe on page 1 opens the search over the pages.
        HomeHost.swipe(home, 0f, 400f);

        assertNotEquals(-1, home.getRlAll().indexOfChild(home.getViewSearch()));
        home.getViewSearch().setTextSearch("Map");
        HomeHost.idle(1000);
        // "Map" matches Maps but not Mail, so exactly one app row is expected.
        assertEquals(1, home.getViewSearch().appResult.getChildCount());
        AppItemView row = (AppItemView) home.getViewSearch().appResult.getChildAt(0);
        assertEquals("com.example.maps", row.getApp().getPkg());

        row.performClick();
        HomeHost.idle(1000);
        // The shadow records launches: exactly one, the package's MainActivity component.
        assertEquals(Collections.singletonList(new ComponentName("com.example.maps", "com.example.maps.MainActivity")),
                HomeHost.StartingLauncherApps.started);
        // Once opened, Maps heads the library view's app list.
        assertEquals("com.example.maps", home.viewAppLibrary.libraryView.apps.get(0).getPkg());
    }

    /** The system's contacts provider, holding two people. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready for queries.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            // The same two rows are returned for every query, whatever its selection, arguments or
            // order; both names contain "Ann".
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {
                    ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI});
            cursor.addRow(new Object[] {1, "Ann Lee", null});
            cursor.addRow(new Object[] {2, "Anna Bell", null});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Only query returns data; the other operations return null or 0.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void twoMatchingContactsShowOneRowEach() {
        // Registers the fake under the contacts authority, so the search's contacts queries reach
        // it.
        org.robolectric.Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeHost.showPage(home, 1);
        HomeHost.swipe(home, 0f, 400f);

        home.getViewSearch().setTextSearch("Ann");
        searchresult.ContactResultView contacts = home.getViewSearch().contactResult;
        // Waits until both rows have been added, then idles so they get measured.
        HomeHost.waitFor(() -> contacts.getChildCount() == 2);
        HomeHost.idle(1000);

        assertTrue(contacts.getChildAt(1).getHeight() > 0);
        // The second row must have a real height equal to the first's, so neither row is
        // collapsed.
        assertEquals(contacts.getChildAt(0).getHeight(), contacts.getChildAt(1).getHeight());
    }

    @Test
    public void spokenWordsFillTheSearchField() {
        HomeHost.showPage(home, 1);
        HomeHost.swipe(home, 0f, 400f);

        Intent spoken = new Intent();
        ArrayList<String> results = new ArrayList<>();
        results.add("maps");
        spoken.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results);
        // Delivers a recognizer result directly, with request code 1 and RESULT_OK; EXTRA_RESULTS
        // carries the recognised phrases.
        controller.get().onActivityResult(1, Activity.RESULT_OK, spoken);
        HomeHost.idle(1000);

        // The first recognised phrase becomes the search field's text.
        assertEquals("maps", home.getViewSearch().searchEditText.getText().toString());
    }
}
