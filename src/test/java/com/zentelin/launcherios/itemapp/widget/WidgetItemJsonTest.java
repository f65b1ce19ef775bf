/*
 * Serialises an ItemWidgetCalendar with Gson, reads it back into a new object and compares the
 * fields. The place and colour are set before saving, the id and item type come from the widget
 * itself, and the size and font are never set by the test, so those values must come from the
 * widget and survive the round trip.
 */
package com.zentelin.launcherios.itemapp.widget;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zentelin.launcherios.data.model.ItemType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A widget item is saved as Gson JSON and read back with its place and its style. */
@RunWith(RobolectricTestRunner.class)
public class WidgetItemJsonTest {

    @Test
    public void calendarWidgetKeepsPlaceAndStyleThroughJson() {
        ItemWidgetCalendar widget = new ItemWidgetCalendar(2, 2, "calendar");
        widget.setPage(3);
        widget.setIndex(5);
        widget.setColorToday(0xff00ff00);

        // Separate Gson instances write and read the JSON, so only the JSON text, and no shared
        // state, carries the values across.
        ItemWidgetCalendar read = new Gson().fromJson(new Gson().toJson(widget), ItemWidgetCalendar.class);

        assertEquals(ItemType.WIDGET, read.getItemType());
        assertEquals(widget.getId(), read.getId());
        // The test never sets the size view or the font, so these two checks cover values the
        // widget fills in for itself.
        assertEquals(4, read.getSizeView());
        assertEquals(3, read.getPage());
        assertEquals(5, read.getIndex());
        assertEquals(0xff00ff00, read.getColorToday());
        assertEquals("IOS_1.otf", read.getFont());
    }
}
