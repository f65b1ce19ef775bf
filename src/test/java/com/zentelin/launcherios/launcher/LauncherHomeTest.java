package com.zentelin.launcherios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.injection.MyApp;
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
 * Jobs 1, 3, 6, 29 and 30: the launcher started by Home, the Home button, opening apps, edit mode,
 * the cross-promotion icons and the launcher's own icon.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class LauncherHomeTest {
    private static final String MAIL = "com.example.mail";
    private static final String FONTS = "com.example.fontkeyboard";

    @Before
    public void installApps() {
        HomeHost.install(MAIL, "Mail");
        HomeHost.install("com.example.notes", "Notes");
        // The settings app's own launcher entry, as the system lists it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo(app.getApplicationInfo());
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = app.getPackageName();
        activityInfo.name = "com.zentelin.launcherios.ui.MainActivity";
        activityInfo.applicationInfo = appInfo;
        activityInfo.nonLocalizedLabel = "Launcher iOS";
        HomeHost.install(activityInfo);
        // Remote config: one promoted app besides the built-in weather entry.
        AppSettings.INSTANCE.setAdsApp("{\"enable\":true,\"apps\":[{\"id\":1,\"name\":\"Fonts\",\"pkg\":\"" + FONTS + "\"}]}");
    }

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
        assertNotEquals(-1, home.getRlAll().indexOfChild(home.viewActionMenu));
        controller.newIntent(homeButton());
        HomeHost.idle(1000);
        assertEquals(-1, home.getRlAll().indexOfChild(home.viewActionMenu));

        HomeHost.longPress(home, null);
        assertEquals(StatusView.RING, home.statusView);
        controller.newIntent(homeButton());
        HomeHost.idle(1000);
        assertEquals(StatusView.DEFAULT, home.statusView);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void homeButtonOnTheAppLibraryReturnsToTheAppPages() {
        ActivityController<LauncherActivity> controller = HomeHost.startHome();
        HomeScreenView home = controller.get().launcherView;
        int library = home.arrPage.size() - 1;
        home.scrollToPage(library);
        HomeHost.idle(3000);
        assertEquals(library, home.getPageShow());

        controller.newIntent(homeButton());
        HomeHost.idle(1000);

        assertEquals(library - 1, home.getPageShow());
    }

    @Test
    public void tappingAnAppOpensItAndPutsItFirstInRecents() {
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        LauncherItemView mail = HomeHost.find(home, MAIL);
        int page = HomeHost.pageOf(home, mail);
        assertTrue(page > 0);

        HomeHost.tap(home, mail);

        assertEquals(MAIL, home.viewAppLibrary.libraryView.apps.get(0).getPkg());
        // the page zooms out behind the opening app
        assertEquals(0.86f, home.arrPage.get(page).getScaleX(), 0.01f);
        assertEquals(null, home.pendingItem);
    }

    @Test
    public void longPressOnAnEmptySpotEntersEditModeAndDoneLeavesIt() {
        HomeScreenView home = HomeHost.startHome().get().launcherView;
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
        HomeHost.tap(home, null);
        assertEquals(StatusView.DEFAULT, home.statusView);
    }

    @Test
    public void crossPromotionIconsOpenTheStoreOrSayComingSoon() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        LauncherItemView fonts = HomeHost.find(home, FONTS);
        LauncherItemView weather = HomeHost.find(home, "com.easytouse.weather");
        assertNotNull(fonts);
        assertNotNull(weather);
        assertTrue(((ItemApplication) fonts.apps).isAd());

        HomeHost.tap(home, fonts);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + FONTS, store.getDataString());

        HomeHost.tap(home, weather);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownIconComesFirstAndHandsTheAppListToTheSettingsApp() {
        LauncherActivity activity = HomeHost.startHome().get();
        HomeScreenView home = activity.launcherView;
        GridLayout firstPage = (GridLayout) home.arrPage.get(1);
        LauncherItemView own = HomeHost.find(home, activity.getPackageName());
        assertNotNull(own);
        assertTrue(firstPage.arrLauncher.contains(own));

        HomeHost.tap(home, own);

        MyApp app = (MyApp) activity.getApplication();
        assertNotNull(app.getAppEntries());
        assertEquals(home.arrAllApp.size(), app.getAppEntries().size());
        assertEquals(activity.getPackageName(), home.viewAppLibrary.libraryView.apps.get(0).getPkg());
        // its menu has no App info and no Remove app
        HomeHost.longPress(home, own);
        assertFalse(HomeHost.menuRows(home).contains(activity.getString(R.string.app_info)));
        assertFalse(HomeHost.menuRows(home).contains(activity.getString(R.string.remove_app)));
    }
}
