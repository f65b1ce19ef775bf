/*
 * Checks, under Robolectric, that flipping the temperature switch on the settings screen writes
 * the unit to the shared preferences and starts ServiceControl with the setting-change action. It
 * then hands that intent to the service and checks the island fills with the converted weather and
 * the next calendar event, then clears. A nested provider answers every calendar query with one
 * fixed event. A second test checks that a new show time is redrawn in the screen's label and also
 * sent to the service. Preferences, permission, provider and service are all set up before the
 * activity is built.
 */
package app.dynamic.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import app.dynamic.island.DynamicIsland;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityApp;

import ios.launcher.launcherios.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 61: the island's weather settings are stored, and ServiceControl is told of each change: the island shows the weather and next event as set. */
@RunWith(testsupport.AppRunner.class)
public class WeatherSettingViewTest {

    @Test
    public void choosingFahrenheitStoresItAndTheIslandShowsTheWeatherAndNextEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored forecast (metric, as fetched), an event in the calendar, and the island on.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_view", true)
                .putString("data_weather", "{\"current\":{\"temp\":27.5,\"wind_speed\":5.0}}").commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Registers the nested provider under the platform calendar authority, so the service's
        // calendar queries reach it.
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        // The service is created and connected before the activity exists, so it is ready when the
        // change is sent.
        service.onServiceConnected();

        ActivityApp activity = Robolectric.buildActivity(ActivityApp.class).setup().get();
        // Checked is the Fahrenheit side; "temp_value" is true for Celsius.
        new PreferenceCheckListener(activity.content).onCheckedChanged(null, true);
        // The default passed is true, so this passes only if the listener really wrote false; a
        // missing key would fail it.
        assertFalse(app.getSharedPreferences("sharedpreferences", 0).getBoolean("temp_value", true));
        // Robolectric records startService calls instead of running them; this takes the intent
        // the listener sent.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
        assertEquals("com.zentelin.launcherios.setting_change", sent.getAction());

        // 27.5 °C is 81 °F; 5 m/s is 18 km/h (the unit by default). The pill closes after the show time (5 s by default).
        service.onStartCommand(sent, 0, 1);
        DynamicIsland island = service.dynamicIsland;
        assertEquals("81° · 18 km/h · Dentist", island.textView.getText().toString());
        // Robolectric's main looper is paused, so the pill's close runs only once the clock is
        // moved on by the show time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", island.textView.getText().toString());
    }

    /** The system's calendar, holding one event an hour from now. */
    public static class Calendar extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and addRow throws unless
            // its six values match that count, so the query must ask for exactly six columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Worked out at query time, so the event always starts 3,600,000 ms, one hour, after
            // the moment it is read.
            long start = System.currentTimeMillis() + 3600_000L;
            // The event ends 1,800,000 ms, half an hour, after it starts; every query gets this
            // one row, whatever its URI or selection.
            cursor.addRow(new Object[]{"Dentist", "", start, start + 1800_000L, 0, 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNewShowTimeIsShownAndSent() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityApp activity = Robolectric.buildActivity(ActivityApp.class).setup().get();
        // The label is read before the change so the test can show it was redrawn.
        String before = activity.content.timeShowView.getText().toString();
        // The stored value and the value passed to the callback below are both 3.
        app.getSharedPreferences("sharedpreferences", 0).edit().putInt("time_show_dynamic", 3).commit();
        new WeatherLocationCallback(activity.content).onIntSelected(3);
        String after = activity.content.timeShowView.getText().toString();
        // Only the title prefix is checked, so the form of the number after the colon is left
        // free.
        assertTrue(after.startsWith(activity.getString(R.string.time_show_dynamic) + ": "));
        assertNotEquals(before, after);
        assertEquals("com.zentelin.launcherios.setting_change", shadowOf(app).getNextStartedService().getAction());
    }
}
