/*
 * Drives the launcher activity under Robolectric through the HomeHost helpers and checks
 * home-screen behaviour end to end. It covers the Home intent and Back, long press and taps, edit
 * mode, the first-run layout and its survival across a restart, and the promoted icons. Each test
 * starts from the apps and ad config set up in installApps and starts the launcher with
 * HomeHost.startHome. It acts through HomeHost gestures, then lets the main looper run with
 * HomeHost.idle before reading view fields. App starts are recorded by the StartingLauncherApps
 * shadow named in the config, whose static started list tests clear before checking a tap.
 */
package com.zentelin.launcherios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.telecom.TelecomManager;
import android.view.KeyEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import ios.launcher.launcherios.iphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1, 2, 3, 6, 29 and 30: the launcher started by Home, the Home button, the first-run layout
 * and its storage, opening apps, edit mode, the cross-promotion icons and the launcher's own icon.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class,
        shadows = HomeHost.StartingLauncherApps.class)
public class LauncherHomeTest {
    /**
     * Package names handed to HomeHost.install. Only MAIL and NOTES are installed for every test,
     * and FONTS is never installed at all: it exists only through the ad config.
     */
    private static final String MAIL = "com.example.mail";
    private static final String FONTS = "com.example.fontkeyboard";
    private static final String NOTES = "com.example.notes";
    private static final String PHONE = "com.example.phone";
    /**
     * These two are looked for by the first-run layout: the YOUTUBE icon is expected in a folder
     * on page 1, and CHROME is expected to get a bundled icon.
     */
    private static final String YOUTUBE = "com.google.android.youtube";
    private static final String CHROME = "com.android.chrome";
    /**
     * Class name of the settings app's launcher entry; the own-icon test expects a tap to start
     * exactly this component.
     */
    private static final String MAIN_ACTIVITY = "com.zentelin.launcherios.ui.MainActivity";

    /**
     * Runs before every test, so each launcher start sees Mail, Notes, the settings entry and one
     * promoted app.
     */
    @Before
    public void installApps() {
        HomeHost.install(MAIL, "Mail");
        HomeHost.install(NOTES, "Notes");
        // The settings app's own launcher entry, as the system lists it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Copies the running application's info so the fake entry belongs to the launcher's own
        // package, which lets the own-icon test find it by activity.getPackageName().
        ApplicationInfo appInfo = new ApplicationInfo(app.getApplicationInfo());
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = app.getPackageName();
        activityInfo.name = MAIN_ACTIVITY;
        activityInfo.applicationInfo = appInfo;
        activityInfo.nonLocalizedLabel = "Launcher iOS";
        HomeHost.install(activityInfo);
        // Remote config: one promoted app besides the built-in weather entry.
        AppSettings.INSTANCE.setAdsApp("{\"enable\":true,\"apps\":[{\"id\":1,\"name\":\"Fonts\",\"pkg\":\"" + FONTS + "\"}]}");
    }

    /**
     * Same action and category the system uses for Home; controller.newIntent hands it to the
     * already running activity.
     */
    private static Intent homeButton() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    @Test
    public void homeButtonClosesTheMenuAndLeavesEditMode() {
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        HomeScreenView home = controller.get().launcherView;
        LauncherItemView mail = HomeHost.find(home, MAIL);
        assertNotNull(mail);

        HomeHost.longPress(home, mail);
        // The action menu counts as open while it is a child of getRlAll(); indexOfChild gives -1
        // once it has been removed.
        assertNotEquals(-1, home.getRlAll().indexOfChild(home.viewActionMenu));
        controller.newIntent(homeButton());
        // Runs the main looper for a second so any delayed teardown finishes before the check.
        HomeHost.idle(1000);
        assertEquals(-1, home.getRlAll().indexOfChild(home.viewActionMenu));

        // A null target stands for a long press on an empty spot, which switches statusView to
        // RING, the edit-mode state.
        HomeHost.longPress(home, null);
        assertEquals(StatusView.RING, home.statusView);
        controller.newIntent(homeButton());
        HomeHost.idle(1000);
        assertEquals(StatusView.DEFAULT, home.statusView);
        assertFalse(controller.get().isFinishing());

        // Back also leaves edit mode, and never closes the launcher
        HomeHost.longPress(home, null);
        // The first Back leaves edit mode; the second has nothing to close and must still not
        // finish the activity.
        pressBack(controller.get());
        assertEquals(StatusView.DEFAULT, home.statusView);
        pressBack(controller.get());
        assertFalse(controller.get().isFinishing());
    }

    /**
     * Sends a full press, down then up, and then idles so the handling completes.
     */
    private static void pressBack(LauncherActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        HomeHost.idle(1000);
    }

    @Test
    public void homeButtonOnTheAppLibraryReturnsToTheAppPages() {
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        HomeScreenView home = controller.get().launcherView;
        // The app library is the last entry of arrPage; with four entries, for example, its index
        // is 3.
        int library = home.arrPage.size() - 1;
        home.scrollToPage(library);
        // Three seconds gives the page scroll time to end before getPageShow is read.
        HomeHost.idle(3000);
        assertEquals(library, home.getPageShow());

        controller.newIntent(homeButton());
        HomeHost.idle(1000);

        // Home from the library lands on the page just before it, the last app page.
        assertEquals(library - 1, home.getPageShow());
    }

    @Test
    public void firstRunLaysOutTheInstalledAppsAndARestartKeepsTheUsersLayout() {
        // These three are installed before the launcher starts so the first-run layout sees them.
        HomeHost.install(PHONE, "Phone");
        HomeHost.install(YOUTUBE, "YouTube");
        HomeHost.install(CHROME, "Chrome");
        // Making PHONE the default dialer is what is expected to put it in the dock (viewAppsBot).
        shadowOf((TelecomManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELECOM_SERVICE))
                .setDefaultDialerPackage(PHONE);
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        HomeScreenView home = controller.get().launcherView;

        // the default dialer goes to the dock; page 1 holds the clock and calendar widgets and
        // the folder of the vendor's apps
        assertTrue(home.viewAppsBot.items.contains(HomeHost.find(home, PHONE)));
        // Index 1 is the first page the layout fills; the cast assumes it is a grid page.
        GridLayout firstPage = (GridLayout) home.arrPage.get(1);
        boolean clock = false;
        boolean calendar = false;
        for (LauncherItemView item : firstPage.arrLauncher) {
            // Each flag is OR-ed, so it stays true once any item on the page matches.
            clock |= item.apps instanceof ItemWidgetClock;
            calendar |= item.apps instanceof ItemWidgetCalendar;
        }
        assertTrue(clock && calendar);
        // pageOf returns the index in arrPage of the page holding the view; 1 is the first app
        // page.
        assertEquals(1, HomeHost.pageOf(home, folderHolding(home, YOUTUBE)));
        assertNotNull(HomeHost.find(home, MAIL));
        assertNotNull(HomeHost.find(home, NOTES));
        // a well-known app gets the icon bundled for it
        assertNotNull(HomeHost.find(home, CHROME).icon.getDrawable());

        // the user's own change is stored and comes back after a restart
        HomeHost.makeFolder(home, MAIL, NOTES);
        LauncherItemView folder = folderHolding(home, MAIL);
        assertEquals(folder, folderHolding(home, NOTES));
        // Runs before teardown so that the start below reads the changed layout.
        HomeHost.settle(home);
        controller.pause().stop().destroy();

        // A new start on the same app data stands for a restart: the stored folder must come back
        // instead of a fresh first-run layout.
        HomeScreenView again = HomeHost.startHome().get().launcherView;
        LauncherItemView stored = folderHolding(again, MAIL);
        assertNotNull(stored);
        assertEquals(stored, folderHolding(again, NOTES));
        // Mail now lives only inside the folder, so there is no separate icon to find.
        assertNull(HomeHost.find(again, MAIL));
        assertTrue(again.viewAppsBot.items.contains(HomeHost.find(again, PHONE)));
    }

    /** The folder view on an app page whose folder holds the package, or null. */
    private static LauncherItemView folderHolding(HomeScreenView home, String pkg) {
        // Only GridLayout pages are searched, so the dock and the library are skipped; the first
        // matching folder view is returned.
        for (Object page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView item : ((GridLayout) page).arrLauncher) {
                    if (item.apps instanceof ItemFolder) {
                        for (ItemApplication app : ((ItemFolder) item.apps).getItems()) {
                            if (pkg.equals(app.getPkg())) {
                                return item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void tappingAnAppOpensItAndPutsItFirstInRecents() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        List<ComponentName> launched = HomeHost.StartingLauncherApps.started;
        // Cleared so the assertion below sees only the start caused by the tap.
        launched.clear();
        LauncherItemView mail = HomeHost.find(home, MAIL);
        int page = HomeHost.pageOf(home, mail);
        // Mail must sit on a real app page for the scale check on that page below.
        assertTrue(page > 0);

        HomeHost.tap(home, mail);

        // The expected component is the package plus ".MainActivity", the name HomeHost.install
        // gives the entry it creates for a package and label.
        assertEquals(Collections.singletonList(new ComponentName(MAIL, MAIL + ".MainActivity")), launched);
        // Recents are the library view's apps list, newest at index 0.
        assertEquals(MAIL, home.viewAppLibrary.libraryView.apps.get(0).getPkg());
        // the page zooms out behind the opening app
        assertEquals(0.86f, home.arrPage.get(page).getScaleX(), 0.01f);
        // No item may stay pending once the launch has gone through.
        assertEquals(null, home.pendingItem);
    }

    @Test
    public void longPressOnAnEmptySpotEntersEditModeAndDoneLeavesIt() {
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        // Edit mode adds exactly one page and Done must remove it again, for example 4 pages
        // become 5 and then 4.
        int pages = home.arrPage.size();

        HomeHost.longPress(home, null);

        assertEquals(StatusView.RING, home.statusView);
        // edit mode offers an empty page before the library, and the Done and + buttons
        assertEquals(pages + 1, home.arrPage.size());
        assertEquals(View.VISIBLE, home.doneButton.getVisibility());
        assertEquals(View.VISIBLE, home.addButton.getVisibility());

        home.doneButton.performClick();
        HomeHost.idle(1000);

        assertEquals(StatusView.DEFAULT, home.statusView);
        assertEquals(pages, home.arrPage.size());

        // a tap on an empty spot also leaves edit mode
        HomeHost.longPress(home, null);
        // A null target stands for a tap on an empty spot.
        HomeHost.tap(home, null);
        assertEquals(StatusView.DEFAULT, home.statusView);
    }

    @Test
    public void crossPromotionIconsOpenTheStoreOrSayComingSoon() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        // The loop has no body: each call removes one intent started during launch, so the next
        // read below returns only the one caused by the tap.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        LauncherItemView fonts = HomeHost.find(home, FONTS);
        LauncherItemView weather = HomeHost.find(home, "com.easytouse.weather");
        assertNotNull(fonts);
        assertNotNull(weather);
        // FONTS is marked as an ad although it is not installed; its icon exists only because of
        // the config.
        assertTrue(((ItemApplication) fonts.apps).isAd());

        HomeHost.tap(home, fonts);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A promoted app's tap opens its store page, a market URI built from its package name.
        assertEquals("market://details?id=" + FONTS, store.getDataString());

        HomeHost.tap(home, weather);
        // The weather entry starts nothing that is checked here; its tap must show this toast.
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownIconComesFirstAndHandsTheAppListToTheSettingsApp() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        GridLayout firstPage = (GridLayout) home.arrPage.get(1);
        LauncherItemView own = HomeHost.find(home, activity.getPackageName());
        assertNotNull(own);
        // The own icon must be on the first app page, not only somewhere on the home screen.
        assertTrue(firstPage.arrLauncher.contains(own));
        List<ComponentName> launched = HomeHost.StartingLauncherApps.started;
        launched.clear();

        HomeHost.tap(home, own);

        // The tap starts the entry installApps created, in the launcher's own package.
        assertEquals(Collections.singletonList(new ComponentName(activity.getPackageName(), MAIN_ACTIVITY)), launched);

        MyApp app = (MyApp) activity.getApplication();
        assertNotNull(app.getAppEntries());
        // The app list handed to the settings app holds one entry per app in arrAllApp.
        assertEquals(home.arrAllApp.size(), app.getAppEntries().size());
        // Like any other app, the own icon goes first in recents after being opened.
        assertEquals(activity.getPackageName(), home.viewAppLibrary.libraryView.apps.get(0).getPkg());
        // its menu has no App info and no Remove app
        HomeHost.longPress(home, own);
        // menuRows gives the row texts of the long-press menu; the strings come from resources, so
        // the check follows the current locale.
        assertFalse(HomeHost.menuRows(home).contains(activity.getString(R.string.app_info)));
        assertFalse(HomeHost.menuRows(home).contains(activity.getString(R.string.remove_app)));
    }
}
