/*
 * Opens ActivityDynamic, takes its page from the activity's loader field, and calls SwitchListener
 * directly as the enable and auto-hide switches would. Without premium, enabling must leave
 * "ena_view" false and show a dialog whose button starts MainActivity; that activity is then built
 * from the very intent and must reach its premium fragment. With auto-hide on, the setting must be
 * stored, sent to ServiceControl as code 2, and hide the island view, which code 8 shows again.
 */
package app.dynamic.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.dynamic.island.DynamicIsland;

import ios.launcher.launcherios.iphone.R;

import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityDynamic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** Job 58: the island's switch needs premium ("Go premium" opens the premium screen); auto-hide is stored, sent as 2, and hides the pill. */
@RunWith(testsupport.AppRunner.class)
public class DynamicIslandSwitchTest {
    private Application app;

    /**
     * Every permission the island screen checks is granted before each test, so only premium
     * decides the outcome of the first test.
     */
    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric keeps secure settings in memory, so writing them here is enough to list this
        // package as a notification listener and ServiceControl as an enabled accessibility
        // service.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + ServiceControl.class.getCanonicalName());
    }

    @Test
    @Config(application = MyApp.class)
    public void withoutPremiumTheIslandStaysOffAndGoPremiumOpensThePremiumScreen() {
        ActivityDynamic activity = Robolectric.buildActivity(ActivityDynamic.class).setup().get();
        DynamicIslandPage page = (DynamicIslandPage) activity.loader;
        // With no premium held, the page starts with showReminder set.
        assertTrue(page.showReminder);
        new SwitchListener(page, 1).onStatusChanged(page.enableRow, true);
        // The request to enable is refused, so the stored flag keeps its false value.
        assertFalse(app.getSharedPreferences("sharedpreferences", 0).getBoolean("ena_view", false));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // "Go premium" leads to the settings app, which opens on its premium screen.
        ShadowDialog.getLatestDialog().findViewById(123).performClick();
        // The started activity is recorded on the dialog's host activity shadow and is not
        // launched.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The settings app is prepared and onboarding is marked as hidden, so MainActivity can go
        // straight to the screen the intent asks for.
        SettingsDriver.startApp();
        AppSettings.INSTANCE.setHideOnboardingLocal(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // waitFor returns once the premium fragment is showing.
        SettingsDriver.waitFor(main, R.id.premium_fragment);
    }

    @Test
    public void autoHideIsStoredSentAndHidesThePill() {
        ActivityDynamic activity = Robolectric.buildActivity(ActivityDynamic.class).setup().get();
        DynamicIslandPage page = (DynamicIslandPage) activity.loader;
        new SwitchListener(page, 0).onStatusChanged(page.autoHideRow, true);
        assertTrue(app.getSharedPreferences("sharedpreferences", 0).getBoolean("auto_hide", false));
        // The auto-hide change reaches the service as a startService intent, read back from the
        // application's queue.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(2, sent.getIntExtra("data_notification", 0));

        // The island is enabled before the service is created so that onServiceConnected builds
        // it.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_view", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        DynamicIsland island = service.dynamicIsland;
        // The very intent the page sent is passed on, so the test covers the page and the service
        // together.
        service.onStartCommand(sent, 0, 1);
        assertEquals(View.GONE, island.islandView.getVisibility());
        // While a size slider is held the pill shows, so the user sees it.
        service.onStartCommand(new Intent(app, ServiceControl.class).putExtra("data_notification", 8), 0, 2);
        assertEquals(View.VISIBLE, island.islandView.getVisibility());
    }
}
