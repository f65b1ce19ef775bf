/*
 * Tests the assistive-touch overlay owned by a running ServiceControl. setUp creates and connects
 * the service, then takes its AssistiveTouch and the preferences file holding gesture and menu
 * settings. One test maps device action ids to the settings screens or system changes they cause.
 * Another turns the button on through the settings page switch, checks the service intent it
 * sends, delivers that intent to onStartCommand, and drives real touch events. The last stores a
 * menu, opens it with a single tap and runs a cell's global action. Every check reads what the
 * shadows recorded: started activities and services, window views and performed global actions.
 */
package app.assistive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.content.SharedPreferences;

import app.permission.PermissionItem;
import app.picker.view.ShortcutItemView;
import app.ui.grid.FavoritesGrid;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.zendevel.ActivityZendeVel;

import ios.launcher.launcherios.iphone.R;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import zendevel.ZendeVelView;

/** Job 55: the page's switch sends ServiceControl code 19, which shows the button; its gestures run the mapped actions. */
@RunWith(testsupport.AppRunner.class)
public class AssistiveTouchTest {
    private ServiceControl service;
    private AssistiveTouch touch;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The service is created and then connected by hand. touch is read only after both calls.
        service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        // Mode 0 is MODE_PRIVATE. The tests write gesture and menu settings here for the service
        // to read.
        prefs = service.getSharedPreferences("sharedpreferences", 0);
        // the service's overlay: its global actions run through the control center's handleAction
        touch = service.assistiveTouch;
    }

    @Test
    public void theDeviceActionsRunTheControlCenterToggles() {
        Application app = RuntimeEnvironment.getApplication();
        // MyApp.onCreate sets it (the panel's analytics); the tests run on a plain Application.
        com.zentelin.launcherios.injection.MyApp.appContext = app;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Bluetooth starts disabled, and action 5 is expected to start ACTION_REQUEST_ENABLE.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // Rotation starts unlocked (1), so action 11 can be seen turning it to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts normal, so action 13 can be seen making it silent and the Sound cell
        // making it normal again.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Drains every activity already started, so each read in the loop below sees only the
        // intent of the action just run.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Dexter's permission screen, asked for at the service's start.
        }

        // Airplane mode, Bluetooth, Wi-Fi, mobile data, screen timeout and hotspot: what the system
        // lets an app open for them.
        List<String> opened = new ArrayList<>();
        // In order, ids 4, 5, 16, 17, 19 and 21 must start airplane settings, the Bluetooth enable
        // request, the Wi-Fi panel, the internet panel, display settings and the tethering screen.
        for (int id : new int[]{4, 5, 16, 17, 19, 21}) {
            touch.runAction(id);
            // One second of main-looper time lets any posted work start its activity before it is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(app).getNextStartedActivity();
            // Each entry is null if nothing started, the component's class name for an explicit
            // intent, or otherwise the action. This lets one list compare all six cases.
            opened.add(started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
        assertEquals(List.of(Settings.ACTION_AIRPLANE_MODE_SETTINGS, BluetoothAdapter.ACTION_REQUEST_ENABLE,
                Settings.Panel.ACTION_WIFI, Settings.Panel.ACTION_INTERNET_CONNECTIVITY, Settings.ACTION_DISPLAY_SETTINGS,
                "com.android.settings.TetherSettings"), opened);

        // Lock rotation and sound mode switch as the panel's tiles do.
        touch.runAction(11);
        // The default here is 1, so a missing setting cannot pass as locked.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
        touch.runAction(13);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // Sound, in the default device list, switches it back.
        touch.openMenu(1);
        // The grid is the first child of the menu's first child. Index 4 of the default device
        // list must be the Sound cell, type 26.
        FavoritesGrid grid = (FavoritesGrid) ((android.view.ViewGroup) touch.menuView.getChildAt(0)).getChildAt(0);
        ShortcutItemView sound = (ShortcutItemView) grid.items.get(4);
        assertEquals(26, sound.getType());
        // Sound toggles the ringer, so the silent mode set by action 13 goes back to normal.
        touch.onShortcutChosen(sound);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Brightness opens the control center, whose slider sets it.
        touch.runAction(6);
        // controlCenterAdded shows that the control center was put on screen.
        assertTrue(service.controlCenterManager.controlCenterAdded);
    }

    @Test
    public void theSwitchSendsCode19WhichShowsTheButtonAndGesturesRunTheirActions() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlay, write-settings, camera, notification-listener and accessibility access are all
        // granted before the page is used.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + ServiceControl.class.getCanonicalName());
        // Single tap 1, double tap 3 and long press 10. The gestures below must then perform HOME,
        // BACK and LOCK_SCREEN in that order.
        prefs.edit().putInt("single_tap", 1).putInt("double_tap", 3).putInt("long_press", 10).commit();

        // The user turns the button on in the AssistiveTouch page; the page tells the running service.
        ActivityZendeVel activity = Robolectric.buildActivity(ActivityZendeVel.class).setup().get();
        // The page's row is looked up by its title's string id, R.string.enable_assistive.
        PermissionItem row = ((ZendeVelView) activity.loader).findViewById(R.string.enable_assistive);
        row.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The switch starts the service by intent, so the intent is taken from the shadow and
        // delivered to the running service by hand.
        Intent sent = shadowOf(app).getNextStartedService();
        // The intent's data_id_notification extra must carry code 19.
        assertEquals(19, sent.getIntExtra("data_id_notification", 0));
        service.onStartCommand(sent, 0, 1);
        assertNotNull(touch.iconView);
        // iconView must be among the views the window manager holds, which shows it was added as
        // an overlay window.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(touch.windowManager)).getViews().contains(touch.iconView));

        // A tap and a long press go through the button's own touch handling, as the finger gives them.
        press(50);
        // The double tap is sent straight to the view's handler.
        touch.iconView.onDoubleTap();
        // Held for 1000 ms, the press counts as a long press, which gives LOCK_SCREEN.
        press(1000);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());

        // A second click turns the switch off. Delivering the new intent with startId 2 removes
        // the button, so iconView becomes null.
        row.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertNull(touch.iconView);
    }

    /** A finger on the button, lifted after the given time. */
    private void press(long millis) {
        // Both events share down as their down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch.iconView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        // The main looper runs while the finger is held, so any timed press handling can fire
        // before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch.iconView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0));
        // After the finger is lifted, one second lets delayed tap handling run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theDefaultSingleTapOpensTheStoredMenu() {
        // The button is on and the menu holds three ids. No single_tap is stored, so the default
        // single-tap action applies.
        prefs.edit().putBoolean("assistive_touch", true).putString("arr_home_assistive", "[1,20,23]").commit();
        // Code 19 is passed straight to handle, the same code the page's intent carries, so the
        // button shows without going through the page.
        touch.handle(19);
        touch.iconView.onSingleTap();
        assertNotNull(touch.menuView);
        // AssistiveIconView.state is static, so it is read from the class after the menu opens.
        assertEquals(1, AssistiveIconView.state);
        FavoritesGrid grid = (FavoritesGrid) ((android.view.ViewGroup) touch.menuView.getChildAt(0)).getChildAt(0);
        // Three cells, one for each id stored in arr_home_assistive.
        assertEquals(3, grid.getSize());

        // A tap on the Home cell closes the menu and goes home.
        touch.onShortcutChosen((ShortcutItemView) grid.items.get(0));
        // menuView is cleared when a chosen cell closes the menu.
        assertNull(touch.menuView);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());
    }
}
