package app.dynamic.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityApp;

import ios.launcher.launcherios.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 61: the island's weather settings are stored and ServiceControl is told of each change. */
@RunWith(testsupport.AppRunner.class)
public class WeatherSettingViewTest {

    @Test
    public void choosingFahrenheitStoresItAndTellsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityApp activity = Robolectric.buildActivity(ActivityApp.class).setup().get();
        // Checked is the Fahrenheit side; "temp_value" is true for Celsius.
        new PreferenceCheckListener(activity.content).onCheckedChanged(null, true);
        assertFalse(app.getSharedPreferences("sharedpreferences", 0).getBoolean("temp_value", true));
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
        assertEquals("com.zentelin.launcherios.setting_change", sent.getAction());
    }

    @Test
    public void aNewShowTimeIsShownAndSent() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityApp activity = Robolectric.buildActivity(ActivityApp.class).setup().get();
        String before = activity.content.timeShowView.getText().toString();
        app.getSharedPreferences("sharedpreferences", 0).edit().putInt("time_show_dynamic", 3).commit();
        new WeatherLocationCallback(activity.content).onIntSelected(3);
        String after = activity.content.timeShowView.getText().toString();
        assertTrue(after.startsWith(activity.getString(R.string.time_show_dynamic) + ": "));
        assertNotEquals(before, after);
        assertEquals("com.zentelin.launcherios.setting_change", shadowOf(app).getNextStartedService().getAction());
    }
}
