/*
 * Comparator over calendar events, shared through a single static instance. It casts both
 * arguments, so items that are not events throw ClassCastException.
 */
package sort;

import app.calendar2.CalendarEvent;

import java.util.Comparator;

/**
 * Orders items with the greater all-day value first, then by ascending start date.
 */
public final class ItemOrderComparator implements Comparator {

    public static final ItemOrderComparator instance = new ItemOrderComparator();

	@Override
	public final int compare(final Object object1, final Object object2) {
		final CalendarEvent event1 = (CalendarEvent) object1;
		final CalendarEvent event2 = (CalendarEvent) object2;

		if (event2.getAllDay() != event1.getAllDay())
			return event2.getAllDay() - event1.getAllDay();
		else return event1.getStartDate() < event2.getStartDate() ? -1 : (event1.getStartDate() > event2.getStartDate() ? 1 : 0);
	}
}
