package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.launcher.LauncherActivity;

import app.dragview.ItemIconView;
import menu.MenuItemAction;
import ios.launcher.launcherios.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs of the home screen reached through LauncherActivity's HomeScreenView. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenViewTest {

    private static ItemApplication app(String pkg) {
        ItemApplication item = new ItemApplication("Mail");
        item.setPkg(pkg);
        item.setClassName(pkg + ".MainActivity");
        return item;
    }

    @Test
    public void tappingAnAppStartsItsLauncherActivity() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        HomeScreenView home = activity.launcherView;

        home.launchApp(app("com.example.mail"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("com.example.mail.MainActivity", started.getComponent().getClassName());
        assertEquals("com.example.mail", home.viewAppLibrary.libraryView.apps.get(0).getPkg());
    }

    @Test
    public void editHomeScreenFromTheMenuEntersEditMode() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        HomeScreenView home = activity.launcherView;
        home.setPageShow(1);
        ItemIconView icon = new ItemIconView(activity);
        icon.setApps(app("com.example.mail"));

        new HomeScreenCallback(home).onMenuAction(icon, new MenuItemAction(R.string.edit_home_screen, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(StatusView.RING, home.statusView);
    }

    @Test
    public void backLeavesEditMode() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        HomeScreenView home = activity.launcherView;
        home.setPageShow(1);
        home.setStatusView(StatusView.RING);

        activity.onBackPressed();

        assertEquals(StatusView.DEFAULT, home.statusView);
    }
}
