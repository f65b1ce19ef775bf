/*
 * A contact widget is wrapped with mapToWidgetWrapper, then its widget is turned into a column
 * value by fromItemWidget and read back by toItemWidget. The wrapper's type must be CONTACT. What
 * is read back must be an ItemWidgetContact with the same contact id, name and photo URI, the same
 * page, and a size of 4. A JSON string that lacks the type tag must make toItemWidget throw
 * JSONException.
 */
package com.zentelin.launcherios.data.model.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;

import contact.Contact;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A widget stored through its wrapper's column comes back as the same kind, with its content. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {
    /**
     * Shared by both tests; only its conversion methods are used.
     */
    private final Converters converters = new Converters();

    @Test
    public void contactWidgetSurvivesTheConverters() {
        ItemWidgetContact widget = new ItemWidgetContact(2, 2, "contacts");
        widget.addItemContact(new Contact("7", "Ann", "content://photo/7"));
        widget.setPage(2);

        WidgetWrapper wrapper = WidgetWrapperKt.mapToWidgetWrapper(widget);
        ItemWidget read = converters.toItemWidget(converters.fromItemWidget(wrapper.getWidget()));

        assertEquals(WidgetType.CONTACT, wrapper.getType());
        assertTrue(read instanceof ItemWidgetContact);
        Contact contact = ((ItemWidgetContact) read).getOneContact();
        assertEquals("7", contact.getId());
        assertEquals("Ann", contact.getName());
        assertEquals("content://photo/7", contact.getPhotoUri());
        assertEquals(2, read.getPage());
        // The 2 by 2 widget reads back with getSizeView() equal to 4.
        assertEquals(4, read.getSizeView());
    }

    @Test(expected = JSONException.class)
    public void jsonWithoutItsTypeTagIsRejected() {
        // The test passes only if this call throws JSONException.
        converters.toItemWidget("{\"spanX\":2}");
    }
}
