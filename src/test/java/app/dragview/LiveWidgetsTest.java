/*
 * Starts the full home screen and checks that its widgets redraw on outside events. The clock
 * redraws after the main looper passes a minute, the calendar on a change notice for events, and a
 * battery widget, added through the widget picker, on a sticky battery broadcast. Each check keeps
 * the old drawable and expects a new instance afterwards. The second test installs a small
 * in-memory calendar provider, inserts an all-day event for today and reads the calendar widget's
 * bitmap to find the event's colour.
 */
package app.dragview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CalendarContract;

import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.WidgetPicker;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.view.HomeScreenView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 25: the home screen's widgets follow the world: the first-run clock redraws on the next
 * whole minute, the calendar when the calendar's data changes, and a battery widget when the
 * battery level does.
 */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class LiveWidgetsTest {

    @Test
    public void clockCalendarAndBatteryRedraw() {
        Application app = RuntimeEnvironment.getApplication();
        // Reading the calendar needs READ_CALENDAR, which is granted before the home screen and
        // its widgets are built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.notes", "Notes");
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        // The clock is matched by view class alone; the calendar also needs its item class because
        // several widget kinds use WidgetPreview.
        ClockWidgetView clock = (ClockWidgetView) first(home, ClockWidgetView.class, null);
        WidgetPreview calendar = (WidgetPreview) first(home, WidgetPreview.class, ItemWidgetCalendar.class);
        assertNotNull(clock);
        assertNotNull(calendar);

        Drawable face = clock.icon.getDrawable();
        // Moving the paused main looper 61 seconds forward passes the next whole minute from any
        // starting second, so a per-minute redraw must have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotSame(face, clock.icon.getDrawable());

        Drawable month = calendar.icon.getDrawable();
        // Only a change notice is sent, with no data changed, so the calendar must redraw on the
        // notice alone.
        app.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        HomeHost.idle(100);
        assertNotSame(month, calendar.icon.getDrawable());

        AddWidgetPanel picker = WidgetPicker.open(home);
        picker.findViewById(132).performClick();
        HomeHost.idle(1000);
        // The item is read from the detail sheet before it is added, so the placed view can be
        // found by that same item afterwards.
        Object item = home.widgetDetail.itemWidget;
        home.widgetDetail.addButton.performClick();
        HomeHost.idle(1000);
        WidgetPreview battery = (WidgetPreview) WidgetPicker.placed(home, item);
        Drawable level = battery.icon.getDrawable();
        // The battery intent is sent sticky with level 15 of scale 100 and a discharging status,
        // so receivers registered for battery changes get it as the system would send it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        HomeHost.idle(100);
        assertNotSame(level, battery.icon.getDrawable());
    }

    /**
     * The calendar widget (2x2) lists the day's events, each with a stripe of its colour at x 45 from
     * y 270 (native graphics, so that its pixels can be read).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todaysAllDayEventShowsOnTheCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Registering under the authority "com.android.calendar" makes both the widget's queries
        // and the insert below reach this in-memory table.
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.notes", "Notes");
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        WidgetPreview calendar = (WidgetPreview) first(home, WidgetPreview.class, ItemWidgetCalendar.class);

        // An all-day event starts at midnight UTC of its date, as the calendar stores it.
        ContentValues event = new ContentValues();
        event.put("title", "Holiday");
        // The event runs from today's midnight UTC to tomorrow's, exactly 24 hours.
        event.put("dtstart", LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        event.put("dtend", LocalDate.now().plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        event.put("allDay", 1);
        // The colour is stored as an opaque ARGB int and must come back unchanged as the stripe's
        // pixel.
        event.put("displayColor", 0xFF1E88E5);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        HomeHost.idle(100);

        assertEquals("today's all-day event is not drawn", 0xFF1E88E5,
                ((BitmapDrawable) calendar.icon.getDrawable()).getBitmap().getPixel(45, 295));
    }

    /** The system's calendar: its events table, queried and changed as the calendar provider does. */
    public static class Calendar extends ContentProvider {
        private SQLiteDatabase events;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database, so every provider instance starts with an
            // empty events table.
            events = SQLiteDatabase.create(null);
            events.execSQL("CREATE TABLE events (title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER,"
                    + " allDay INTEGER, displayColor INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: every query reads the one events table, and selection, arguments
            // and order are passed through, so the widget's own filter decides which rows it gets.
            return events.query("events", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.insert("events", null, values);
            // Notifying after the insert is what makes the calendar widget redraw, just as a
            // change to the system's calendar would.
            getContext().getContentResolver().notifyChange(uri, null);
            // The given uri is returned rather than a uri for the new row.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The first view of the kind on an app page (showing an item of the given class, if one is given). */
    private static LauncherItemView first(HomeScreenView home, Class<?> view, Class<?> item) {
        // Pages are searched in order and each grid's views in order; pages that are not
        // GridLayouts are skipped, and null means no view matched.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView v : ((GridLayout) page).arrLauncher) {
                    if (view.isInstance(v) && (item == null || item.isInstance(v.getApps()))) {
                        return v;
                    }
                }
            }
        }
        return null;
    }
}
