package app.dragview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.notes", "Notes");
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        ClockWidgetView clock = (ClockWidgetView) first(home, ClockWidgetView.class, null);
        WidgetPreview calendar = (WidgetPreview) first(home, WidgetPreview.class, ItemWidgetCalendar.class);
        assertNotNull(clock);
        assertNotNull(calendar);

        Drawable face = clock.icon.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotSame(face, clock.icon.getDrawable());

        Drawable month = calendar.icon.getDrawable();
        app.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        HomeHost.idle(100);
        assertNotSame(month, calendar.icon.getDrawable());

        AddWidgetPanel picker = WidgetPicker.open(home);
        picker.findViewById(132).performClick();
        HomeHost.idle(1000);
        Object item = home.widgetDetail.itemWidget;
        home.widgetDetail.addButton.performClick();
        HomeHost.idle(1000);
        WidgetPreview battery = (WidgetPreview) WidgetPicker.placed(home, item);
        Drawable level = battery.icon.getDrawable();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        HomeHost.idle(100);
        assertNotSame(level, battery.icon.getDrawable());
    }

    /** The first view of the kind on an app page (showing an item of the given class, if one is given). */
    private static LauncherItemView first(HomeScreenView home, Class<?> view, Class<?> item) {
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
