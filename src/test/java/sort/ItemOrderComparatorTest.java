package sort;

import static org.junit.Assert.assertEquals;

import app.calendar2.CalendarEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar widget lists a week's events all-day first, then by start time. */
@RunWith(RobolectricTestRunner.class)
public class ItemOrderComparatorTest {

    private static CalendarEvent event(String title, long start, int allDay) {
        return new CalendarEvent(title, "", start, start + 3_600_000L, allDay, 0);
    }

    @Test
    public void allDayEventsComeFirstThenEarliestStart() {
        long now = 1_700_000_000_000L;
        List<CalendarEvent> events = new ArrayList<>(Arrays.asList(
                event("meeting", now + 7_200_000L, 0),
                event("holiday", now + 86_400_000L, 1),
                event("call", now + 3_600_000L, 0),
                event("birthday", now, 1),
                event("trip", now + 6 * 86_400_000L, 0)));

        Collections.sort(events, ItemOrderComparator.instance);

        List<String> titles = new ArrayList<>();
        for (CalendarEvent e : events) titles.add(e.getTitle());
        assertEquals(Arrays.asList("birthday", "holiday", "call", "meeting", "trip"), titles);
    }

    @Test
    public void startsMoreThanAMonthApartKeepTheirOrder() {
        long now = 1_700_000_000_000L;
        List<CalendarEvent> events = new ArrayList<>(Arrays.asList(
                event("later", now + 40L * 86_400_000L, 0), event("sooner", now, 0)));

        Collections.sort(events, ItemOrderComparator.instance);

        assertEquals("sooner", events.get(0).getTitle());
    }
}
