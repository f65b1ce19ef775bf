/*
 * Checks how the running launcher reacts to broadcasts and to its notification listener: package
 * added, changed and removed, badge counts, and several setting_change codes including 105 for the
 * wallpaper. Each test installs Mail and starts the launcher in startHome. It then writes the
 * preference the launcher is expected to read, sends a broadcast through the activity, and idles
 * the main looper before checking views of HomeScreenView.
 */
package com.zentelin.launcherios.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.service.MyServiceNotification;
import com.zentelin.launcherios.view.HomeScreenView;

import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationListenerService;

/**
 * Jobs 14, 26, 27 and 28: what the launcher does with the broadcasts it listens to: installs and
 * removals, notification counts, and the appearance codes 4 to 8 of setting_change.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class LauncherReceiverTest {
    private static final String MAIL = "com.example.mail";
    private static final String MAPS = "com.example.maps";

    /**
     * Set anew in startHome before every test.
     */
    private LauncherActivity activity;
    private HomeScreenView home;

    @Before
    public void startHome() {
        HomeHost.install(MAIL, "Mail");
        activity = HomeHost.startHome().get();
        home = activity.launcherView;
    }

    /**
     * The file name must match the one the launcher reads; writes use commit so they are stored
     * before the broadcast is sent.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * sendBroadcast only queues delivery; idling lets the receiver and its follow-up UI work run
     * before the caller asserts.
     */
    private void send(Intent intent) {
        activity.sendBroadcast(intent);
        HomeHost.idle(1000);
    }

    private void settingChange(int code) {
        // The code travels in the data_id_notification extra of the setting_change action.
        send(new Intent("com.zentelin.launcherios.setting_change").putExtra("data_id_notification", code));
    }

    /**
     * Checks the model list arrAllApp rather than views, so the data side of an install or removal
     * is covered too.
     */
    private boolean inAllApps(String pkg) {
        for (ItemApplication app : home.arrAllApp) {
            if (pkg.equals(app.getPkg())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anInstalledAppGetsAnIconAndARemovedOneLosesIt() {
        assertNull(HomeHost.find(home, MAPS));
        // Installed before the broadcast so the package already exists when the receiver runs.
        HomeHost.install(MAPS, "Maps");
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + MAPS)));
        assertNotNull(HomeHost.find(home, MAPS));
        assertTrue(inAllApps(MAPS));

        // a new label of the installed app shows once the package has changed
        LauncherApps apps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // Changes the label on the entry the system returns; only the PACKAGE_CHANGED broadcast
        // below is expected to make the launcher show it.
        apps.getActivityList(MAPS, android.os.Process.myUserHandle()).get(0).getActivityInfo().nonLocalizedLabel = "Maps Studio";
        send(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:" + MAPS)));
        assertEquals("Maps Studio", HomeHost.find(home, MAPS).label.getText().toString());

        // an update (remove with REPLACING) keeps the icon
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + MAIL))
                .putExtra(Intent.EXTRA_REPLACING, true));
        assertNotNull(HomeHost.find(home, MAIL));

        // Without the extra the removal is final, and Mail must leave both the screen and
        // arrAllApp.
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + MAIL)));
        assertNull(HomeHost.find(home, MAIL));
        assertFalse(inAllApps(MAIL));
    }

    @Test
    public void notificationsPostedToTheListenerShowAsBadgesAndClear() {
        // Badges are shown only while this preference is true.
        prefs().edit().putBoolean("ena_notification_badges", true).commit();
        ItemIconView mail = (ItemIconView) HomeHost.find(home, MAIL);
        // the system's side: the listener service running, two notifications of Mail active
        MyServiceNotification listener = Robolectric.buildService(MyServiceNotification.class).create().get();
        ShadowNotificationListenerService system = shadowOf(listener);
        system.addActiveNotification(MAIL, 1, new Notification());
        system.addActiveNotification(MAIL, 2, new Notification());
        StatusBarNotification[] posted = listener.getActiveNotifications();

        // One post is enough: the badge is expected to show all active notifications of the
        // package, 2 and not 1.
        listener.onNotificationPosted(posted[1]);
        HomeHost.idle(1000);
        assertEquals(View.VISIBLE, mail.badgeText.getVisibility());
        assertEquals("2", mail.badgeText.getText().toString());

        for (StatusBarNotification notification : posted) {
            // Both are cancelled first, so when the removal is reported no notification of Mail is
            // left and the badge must hide.
            listener.cancelNotification(notification.getKey());
        }
        listener.onNotificationRemoved(posted[0]);
        HomeHost.idle(1000);
        assertEquals(View.GONE, mail.badgeText.getVisibility());
    }

    @Test
    public void code4SetsTheLabelSize() {
        LauncherItemView mail = HomeHost.find(home, MAIL);
        // The label size is a share of screen width: 3.5 on a 1080-pixel screen gives 37.8 px, and
        // the 0.5 tolerance covers rounding.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        send(new Intent("com.zentelin.launcherios.setting_change")
                .putExtra("data_id_notification", 4).putExtra("data_show_app", 3.5f));

        assertEquals(3.5f * width / 100f, mail.label.getTextSize(), 0.5f);
    }

    @Test
    public void code5RedrawsInTheChosenTheme() {
        // Both theme values are tried in one test, so a Done colour that never changes would fail.
        prefs().edit().putBoolean("theme_launcher", false).commit();
        settingChange(5);
        assertEquals(Color.parseColor("#e0000000"), home.doneButton.getCurrentTextColor());

        prefs().edit().putBoolean("theme_launcher", true).commit();
        settingChange(5);
        assertEquals(Color.parseColor("#90000000"), home.doneButton.getCurrentTextColor());
    }

    @Test
    public void code6SetsTheLabelColour() {
        prefs().edit().putInt("color_label", Color.RED).commit();

        settingChange(6);

        assertEquals(Color.RED, HomeHost.find(home, MAIL).label.getCurrentTextColor());
    }

    @Test
    public void codes7And8LayTheDockOutAgain() {
        // Expected margin is 2.7 percent of width, truncated by the cast: 1080 pixels gives 29.16,
        // so 29.
        int margin = (int) (2.7f * activity.getResources().getDisplayMetrics().widthPixels / 100f);
        // With style_phone_8 true the dock is expected to sit with no bottom margin.
        prefs().edit().putBoolean("show_navigation_bar", false).putBoolean("style_phone_8", true).commit();

        settingChange(7);
        RelativeLayout.LayoutParams dock = (RelativeLayout.LayoutParams) home.viewAppsBot.getLayoutParams();
        assertEquals(0, dock.bottomMargin);
        assertTrue(home.indexOfChild(home.viewAppsBot) != -1);

        prefs().edit().putBoolean("style_phone_8", false).commit();
        settingChange(8);
        dock = (RelativeLayout.LayoutParams) home.viewAppsBot.getLayoutParams();
        assertEquals(margin, dock.bottomMargin);
        // With style_phone_8 false the dock background must be attached to the home view.
        assertTrue(home.indexOfChild(home.dockBackground) != -1);
    }

    @Test
    public void code105ShowsTheNewWallpaper() throws Exception {
        // The picture is 40 pixels wide so the newly shown bitmap can be told apart by its width.
        File file = new File(activity.getFilesDir(), "wallpaper/custom.png");
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs().edit().putString("urlWallpaperCustom", file.getAbsolutePath()).commit();

        // waitFor loops until the field holds a different object from this one, whenever the new
        // image gets loaded.
        Bitmap firstRun = home.wallpaperBitmap;
        settingChange(105);
        HomeHost.waitFor(() -> home.wallpaperBitmap != firstRun);

        assertEquals(40, home.wallpaperBitmap.getWidth());
        assertEquals(View.VISIBLE, home.wallpaperView.getVisibility());
    }
}
