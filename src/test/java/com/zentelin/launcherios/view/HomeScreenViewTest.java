/*
 * Robolectric tests of how the home screen answers user actions: a tap on an app starts it and
 * moves it to the front of the library's recent apps, and edit mode is entered from the menu or by
 * a long press and left with back. startHome installs Mail and Notes, starts LauncherActivity and
 * clears the shadow's list of started components, so each test sees only what it starts itself.
 */
package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import java.util.Arrays;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;

import ios.launcher.launcherios.iphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/** Jobs 3 and 6: an app opened by a tap, and edit mode entered and left as the user does. */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class,
        shadows = HomeHost.StartingLauncherApps.class)
public class HomeScreenViewTest {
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
        // The list is cleared after start-up, so only the tests' own taps are counted.
        HomeHost.StartingLauncherApps.started.clear();
    }

    /** The launcher leaves as the system ends it, so nothing of it runs on into the next test. */
    @After
    public void leaveHome() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tappingAnAppStartsItsLauncherActivity() {
        HomeHost.tap(home, HomeHost.find(home, NOTES));
        HomeHost.tap(home, HomeHost.find(home, MAIL));

        // Launches are recorded in tap order, Notes then Mail.
        assertEquals(Arrays.asList(new ComponentName(NOTES, NOTES + ".MainActivity"),
                new ComponentName(MAIL, MAIL + ".MainActivity")), HomeHost.StartingLauncherApps.started);
        // the library's recent apps, the last opened first
        assertEquals(MAIL, home.viewAppLibrary.libraryView.apps.get(0).getPkg());
        assertEquals(NOTES, home.viewAppLibrary.libraryView.apps.get(1).getPkg());
    }

    @Test
    public void editHomeScreenFromTheMenuEntersEditMode() {
        HomeHost.longPress(home, HomeHost.find(home, MAIL));
        // The menu row is found by its string resource. The call returns false when there is no
        // such row.
        assertTrue(HomeHost.tapMenuRow(home, R.string.edit_home_screen));

        assertEquals(StatusView.RING, home.statusView);
    }

    @Test
    public void aLongPressOnAnEmptySpotEntersEditModeAndBackLeavesIt() {
        // a folder opened and closed before leaves no touched item behind
        HomeHost.tap(home, HomeHost.makeFolder(home, MAIL, NOTES));
        controller.newIntent(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_HOME));
        HomeHost.idle(1000);
        // Page 1 is the first app page, so the long press lands on the app grid and not on the
        // widget page.
        HomeHost.showPage(home, 1);
        HomeHost.longPress(home, null);
        assertEquals(StatusView.RING, home.statusView);

        // Back goes through the activity, as the system button would, rather than calling the
        // view.
        activity.onBackPressed();
        HomeHost.idle(1000);

        assertEquals(StatusView.DEFAULT, home.statusView);
    }
}
