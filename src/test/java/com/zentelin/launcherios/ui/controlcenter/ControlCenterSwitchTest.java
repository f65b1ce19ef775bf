/*
 * Covers the control-center screen reached from the hub, with four tests that each start the
 * activity fresh. openFromHub first drains the started-service queue, so the next service a test
 * reads is one the screen caused. grantAll sets every permission the switch checks, through
 * Robolectric shadows and secure settings, and must run before the activity starts. State is read
 * back from the preferences file named sharedpreferences. The video test calls the SurfaceView
 * callbacks by hand.
 */
package com.zentelin.launcherios.ui.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.SurfaceHolder;
import app.binding.HomeControlCenterFragmentBinding;
import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.controlcenter.ui.home.HomeControlCenterFrag;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The control-center screen, opened from the hub: its switch asks for the missing permissions on
 * their own screen, or, with all of them, turns the control center on and tells ServiceControl;
 * the vibration switch is saved; the background video plays once the screen's surface is there.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class ControlCenterSwitchTest {

    private static SharedPreferences prefs() {
        // The preferences file the screen writes to; the tests read ena_control_center and
        // vibration_control from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    private static HomeControlCenterFrag openFromHub(MainActivity activity) {
        // Each call pops one recorded service start, and the loop ends at null, leaving the queue
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // Only what the screen starts counts.
        }
        return (HomeControlCenterFrag) SettingsDriver.open(activity, HomeItem.CONTROL_CENTER,
                R.id.home_control_center_fragment);
    }

    /** Write settings, Bluetooth, notification access and the accessibility service. */
    private static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Runtime grants cover the Bluetooth permissions; WRITE_SETTINGS is also allowed as an app
        // op below, because on the platform that permission is checked through app ops.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADMIN);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        ContentResolver resolver = app.getContentResolver();
        // The notification listener and accessibility entries use the package/class form that
        // secure settings store for enabled components.
        Settings.Secure.putString(resolver, "enabled_notification_listeners",
                pkg + "/com.zentelin.launcherios.service.MyServiceNotification");
        // accessibility_enabled is set to 1 together with the service list, so a check of either
        // one sees the service as on.
        Settings.Secure.putInt(resolver, "accessibility_enabled", 1);
        Settings.Secure.putString(resolver, "enabled_accessibility_services",
                pkg + "/" + ServiceControl.class.getCanonicalName());
    }

    @Test
    public void switchWithoutPermissionsOpensThePermissionScreen() {
        MainActivity activity = SettingsDriver.start();
        HomeControlCenterFrag screen = openFromHub(activity);
        screen.getBinding().svActive.performClick();
        SettingsDriver.idle();
        // A missing permission shows as navigation to the permission destination, which waitFor
        // waits for.
        SettingsDriver.waitFor(activity, R.id.home_control_center_permission_fragment);
        // The permission screen saves the wish; ServiceControl is not told until the permissions are in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void switchWithPermissionsEnablesTheControlCenter() {
        grantAll();
        MainActivity activity = SettingsDriver.start();
        HomeControlCenterFrag screen = openFromHub(activity);
        screen.getBinding().svActive.performClick();
        // await polls the saved flag until the switch's work has finished; only then is the
        // service start read.
        SettingsDriver.await(() -> prefs().getBoolean("ena_control_center", false) ? Boolean.TRUE : null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        // The start goes to ServiceControl with ena_control_center true, and the screen stays on
        // its own destination.
        assertEquals(ServiceControl.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("ena_control_center", false));
        assertEquals(R.id.home_control_center_fragment, SettingsDriver.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void vibrationSwitchIsSaved() {
        MainActivity activity = SettingsDriver.start();
        HomeControlCenterFragmentBinding binding = openFromHub(activity).getBinding();
        // The starting value is read rather than assumed, so the test holds for either default.
        boolean before = prefs().getBoolean("vibration_control", false);
        binding.imvVibrationEnd.performClick();
        SettingsDriver.idle();
        // The fallback is the old value, not the expected one, so a missing key fails the check
        // instead of passing by default.
        assertEquals(!before, prefs().getBoolean("vibration_control", before));
        binding.imvVibrationEnd.performClick();
        SettingsDriver.idle();
        // A second tap brings back the first value, so the control toggles rather than only
        // setting.
        assertEquals(before, prefs().getBoolean("vibration_control", !before));
    }

    @Test
    public void backgroundVideoPlaysOnTheSurface() throws Exception {
        // Robolectric's player plays whatever source it is given; what the source is is read below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The provider is set before the screen opens, so the player created there finds media
        // info for its source.
        HomeControlCenterFrag screen = openFromHub(SettingsDriver.start());
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(screen.getBinding().videoView))
                .getFakeSurfaceHolder();
        // Calling surfaceCreated on every registered callback stands in for the surface appearing,
        // and playback is expected to have started after it.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(screen.mediaPlayer.isPlaying());

        // the source is the app's raw video, an MP4 file (its "ftyp" box comes first)
        Uri source = ((ShadowMediaPlayer) shadowOf(screen.mediaPlayer)).getSourceUri();
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The source Uri's last segment is parsed as a resource id, and its type must be raw.
        int id = Integer.parseInt(source.getLastPathSegment());
        assertEquals("raw", resources.getResourceTypeName(id));
        byte[] head = new byte[8];
        try (java.io.InputStream clip = resources.openRawResource(id)) {
            // read must fill all 8 bytes; bytes 4 to 7 are then compared as ASCII.
            assertEquals(8, clip.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }
}
