/*
 * Runs the app from its start as a tester and follows the debug path end to end. This device's id
 * is stored among the test device ids, a stored ad config names two placements, and a faked
 * accelerometer jolt makes the app show a dialog whose positive button starts the debug activity.
 * The test builds that activity from the captured intent, moves its pager to the second page, and
 * checks the placement list and the mediation chip. tearDown removes both stored keys and resets
 * the debug flag, so later tests in the same process start without them.
 */
package app.adsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;

import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.entry.HakiDebugActivity;
import dev.norletor.haki.entry.HakiPreferences;

import ios.launcher.launcherios.iphone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Job 71 from the app's start, for a tester (this device's id among the stored test device ids):
 * the settings hub opens, and a shake of the device opens the debug dialog, whose first entry opens
 * the debug screen; it lists the stored remote ad config's placements and mediation.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = MyApp.class)
public class HakiDebugActivityTest {

    @After
    public void tearDown() {
        // commit writes synchronously, so the keys are gone before the next test reads the
        // preferences.
        HakiPreferences.INSTANCE.getPrefs().edit().remove("haki_ads_config").remove("haki_test_device_ids").commit();
        // debugEnabled is shared static state, so it stays set for later tests unless it is reset
        // here.
        Haki.debugEnabled.set(false);
    }

    /**
     * Returns the first Chip found depth-first, or null when the tree has none.
     */
    private static Chip findChip(View view) {
        if (view instanceof Chip) {
            return (Chip) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Chip chip = findChip(((ViewGroup) view).getChildAt(i));
                if (chip != null) {
                    return chip;
                }
            }
        }
        return null;
    }

    @Test
    public void aTestersShakeOpensTheDebugScreenWithTheRemoteConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // This id must equal the one listed under haki_test_device_ids below, or the device does
        // not count as a tester.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tester-1");
        // Two placements are stored, and the row count checked at the end must match them.
        HakiTestApp.stored().edit().putString("haki_test_device_ids", "[\"tester-1\"]")
                .putString("haki_ads_config", "{\"mediation\": \"APPLOVIN\", \"placements\": ["
                + "{\"id\": \"Main_INLINE_Bottom\", \"adType\": \"BANNER\"}, {\"id\": \"Main_General_Click\", \"adType\": \"INTERSTITIAL\"}]}").commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the sensor manager before the app starts, so the app has a
        // sensor to register its shake listener on.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        // The hub must be running before the sensor event is sent, so that its listener receives
        // the event.
        MainActivity hub = SettingsDriver.start();
        // A shake of the device.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {30f, 10f, 9.8f}).build());
        // getLatestAlertDialog is null if the shake showed no dialog, and the test then fails
        // here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The started intent is only recorded on the hub, so it is read back and used to build the
        // debug activity by hand.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        // visible() attaches the window, so the pager can lay out and bind its pages.
        HakiDebugActivity activity = Robolectric.buildActivity(HakiDebugActivity.class, opened).setup().visible().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // A swipe to the second page.
        pager.setCurrentItem(1, false);
        // Idling the main looper lets the pager create the second page's views before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.placementRecyclerView);
        assertNotNull(list);
        // Two rows, one for each placement in the stored config.
        assertEquals(2, list.getAdapter().getItemCount());
        View page = (View) list.getParent();
        // Climbs from the list to the nearest ancestor that contains settingContainer, the part of
        // the same page that holds the mediation chip.
        while (page.findViewById(R.id.settingContainer) == null) {
            page = (View) page.getParent();
        }
        // The chip's text must equal the mediation value stored in the config.
        assertEquals("APPLOVIN", findChip(page.findViewById(R.id.settingContainer)).getText().toString());
    }
}
