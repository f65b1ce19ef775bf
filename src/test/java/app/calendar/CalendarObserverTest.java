/*
 * Registers a CalendarObserver on the calendar provider's root URI with descendants included, then
 * notifies a change on the events URI, which lies under that root. Robolectric records sent
 * broadcasts on the application's shadow, so the test reads them back without any receiver.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A change to any calendar event tells the calendar widgets to redraw. */
@RunWith(RobolectricTestRunner.class)
public class CalendarObserverTest {

    @Test
    public void anEventChangeBroadcastsTheCalendarRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered as LauncherActivity does, on the whole calendar provider.
        app.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, new CalendarObserver(app));

        app.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);

        // Exactly one intent: a single change notice must give a single refresh broadcast, not one
        // per URI level.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.zentelin.launcherios.change_calendar_event", sent.get(0).getAction());
    }
}
