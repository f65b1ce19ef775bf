/*
 * Each test starts the launcher with Mail and Notes installed, drains the activities started while
 * booting, and then long-presses items through HomeHost to open their menu. Rows are compared as
 * strings resolved from resource ids, and rows are tapped through tapMenuRow. Actions that leave
 * the launcher are checked as the next started Intent; actions inside it are checked on the pages,
 * the dock and the stored preferences. makeFolder, shared by several tests, builds a folder from
 * Mail and Notes, and one test restarts the launcher to prove a removal was stored.
 */
package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;

import java.util.Arrays;
import java.util.List;

import app.dragview.LauncherItemView;
import app.dragview.WidgetItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import ios.launcher.launcherios.iphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 8, 11, 12, 13, 16, 17 and 24: the long-press menu of apps, folders and widgets, each of
 * its actions, and folders made by dropping one app on another.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class HomeMenuTest {
    private static final String MAIL = "com.example.mail";
    private static final String NOTES = "com.example.notes";

    private ActivityController<LauncherActivity> controller;
    private LauncherActivity activity;
    private HomeScreenView home;

    @Before
    public void startHome() {
        HomeHost.install(MAIL, "Mail");
        HomeHost.install(NOTES, "Notes");
        controller = HomeHost.startHome();
        activity = controller.get();
        home = activity.launcherView;
        // only what the menu starts counts below
        while (nextStarted() != null) {
        }
    }

    /** The launcher leaves as the system ends it, so nothing of it runs on into the next test. */
    @After
    public void leaveHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Resolves each id through the activity, so the expected rows match the menu's text in the
     * current locale.
     */
    private List<String> strings(int... ids) {
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            out[i] = activity.getString(ids[i]);
        }
        return Arrays.asList(out);
    }

    private Intent nextStarted() {
        // Pops the oldest start recorded by the shadow, or null once none remain, which ends the
        // draining loop in startHome.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOfAnAppFolderAndWidget() {
        HomeHost.longPress(home, HomeHost.find(home, MAIL));
        // The app menu's six rows are compared in order.
        assertEquals(strings(R.string.app_info, R.string.rename, R.string.hidden_app,
                R.string.edit_home_screen, R.string.share_app, R.string.remove_app), HomeHost.menuRows(home));
        // onBack closes the menu, and the idle lets it finish closing before the next long press.
        home.onBack();
        HomeHost.idle(1000);

        // The home screen is expected to hold a widget from the start.
        WidgetItemView widget = HomeHost.findWidget(home);
        assertNotNull(widget);
        HomeHost.longPress(home, widget);
        assertEquals(strings(R.string.edit_home_screen, R.string.remove_widget), HomeHost.menuRows(home));
        home.onBack();
        HomeHost.idle(1000);

        LauncherItemView folder = makeFolder();
        HomeHost.longPress(home, folder);
        assertEquals(strings(R.string.rename, R.string.edit_home_screen, R.string.remove_folder), HomeHost.menuRows(home));
    }

    @Test
    public void appInfoShareAndRemoveAppLeaveForTheSystem() {
        LauncherItemView mail = HomeHost.find(home, MAIL);

        HomeHost.longPress(home, mail);
        // tapMenuRow returns whether a row with that text was found and tapped.
        assertTrue(HomeHost.tapMenuRow(home, R.string.app_info));
        Intent info = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The data is a package URI made from the package name.
        assertEquals("package:" + MAIL, info.getDataString());

        HomeHost.longPress(home, mail);
        assertTrue(HomeHost.tapMenuRow(home, R.string.share_app));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share Intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + MAIL, share.getStringExtra(Intent.EXTRA_TEXT));

        HomeHost.longPress(home, mail);
        assertTrue(HomeHost.tapMenuRow(home, R.string.remove_app));
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + MAIL, delete.getDataString());
    }

    @Test
    public void hideFromTheMenuTakesTheAppOffTheHomeScreen() {
        HomeHost.longPress(home, HomeHost.find(home, MAIL));
        assertTrue(HomeHost.tapMenuRow(home, R.string.hidden_app));
        // Hiding asks first, and confirmDialog accepts.
        HomeHost.confirmDialog();

        assertNull(HomeHost.find(home, MAIL));
        // The app must also be gone from the full app list, not only from the pages.
        for (ItemApplication app : home.arrAllApp) {
            assertFalse(MAIL.equals(app.getPkg()));
        }
        String hidden = activity.getSharedPreferences("sharedpreferences", 0).getString("hide_apps", "");
        // The hidden package is stored in the "hide_apps" text.
        assertTrue(hidden.contains(MAIL));
    }

    private LauncherItemView makeFolder() {
        // Mail and Notes are passed in this order, which the item order checked below follows.
        return HomeHost.makeFolder(home, MAIL, NOTES);
    }

    @Test
    public void droppingAnAppOnAnAppMakesAFolder() {
        LauncherItemView folder = makeFolder();

        assertNotNull(folder);
        assertTrue(folder.apps instanceof ItemFolder);
        List<?> apps = ((ItemFolder) folder.apps).getItems();
        assertEquals(2, apps.size());
        assertEquals(MAIL, ((ItemApplication) apps.get(0)).getPkg());
        assertEquals(NOTES, ((ItemApplication) apps.get(1)).getPkg());
        // The drop must leave no pending item behind.
        assertNull(home.pendingItem);
    }

    @Test
    public void removeFolderPutsItsAppsBackOnThePages() {
        LauncherItemView folder = makeFolder();

        HomeHost.longPress(home, folder);
        assertTrue(HomeHost.tapMenuRow(home, R.string.remove_folder));
        HomeHost.confirmDialog();

        // Only GridLayout pages hold launcher items; the folder must be on none of them and not in
        // the dock.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                assertFalse(((GridLayout) page).arrLauncher.contains(folder));
            }
        }
        assertFalse(home.viewAppsBot.items.contains(folder));
        assertNotNull(HomeHost.find(home, MAIL));
        assertNotNull(HomeHost.find(home, NOTES));

        // the removal is stored: after a restart the apps are on the pages
        HomeHost.settle(home);
        controller.pause().stop().destroy();
        // A new launcher reads the stored layout, so both apps reappear only if the removal was
        // saved.
        controller = HomeHost.startHome();
        HomeScreenView again = controller.get().launcherView;
        assertNotNull(HomeHost.find(again, MAIL));
        assertNotNull(HomeHost.find(again, NOTES));
    }

    @Test
    public void removeWidgetFromTheMenu() {
        WidgetItemView widget = HomeHost.findWidget(home);
        // The id is kept because the widget's view leaves the pages; the check below matches by
        // id.
        int id = ((ItemWidget) widget.apps).getId();

        HomeHost.longPress(home, widget);
        assertTrue(HomeHost.tapMenuRow(home, R.string.remove_widget));
        HomeHost.confirmDialog();

        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    assertFalse(item.apps instanceof ItemWidget && ((ItemWidget) item.apps).getId() == id);
                }
            }
        }
    }

    @Test
    public void deleteBadgesInEditModeUninstallAnAppAndAskBeforeRemovingAWidget() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        HomeHost.showPageOf(home, mail);
        // A long press on no item enters edit mode, shown as the RING status.
        HomeHost.longPress(home, null);
        assertEquals(StatusView.RING, home.statusView);

        // The badge on an app asks the system to uninstall at once, with no dialog.
        mail.deleteButton.performClick();
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + MAIL, delete.getDataString());

        WidgetItemView widget = HomeHost.findWidget(home);
        int id = ((ItemWidget) widget.apps).getId();
        HomeHost.showPageOf(home, widget);
        widget.deleteButton.performClick();
        // The widget's badge opens a confirmation instead, so the idle lets it show before it is
        // accepted.
        HomeHost.idle(500);
        HomeHost.confirmDialog();
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    assertFalse(item.apps instanceof ItemWidget && ((ItemWidget) item.apps).getId() == id);
                }
            }
        }
    }
}
