/*
 * Hands AppsLoadedCallback a list of two contacts and a message with what 1, then checks that
 * handleMessage reports the message as handled and that the CityAdapter wrapped by b now holds
 * exactly those contacts.
 */
package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import app.ui.editlist.CityAdapter;

import com.google.android.material.internal.b;

import contact.Contact;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts card's search: the contacts ClockWidgetRenderer.loadAsync reads reach the search list. */
@RunWith(RobolectricTestRunner.class)
public class AppsLoadedCallbackTest {

    @Test
    public void loadedContactsFillTheContactSearchList() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with null as its second argument; the test only reads the adapter's item count and
        // stored list.
        CityAdapter adapter = new CityAdapter(context, null);
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(new Contact("1", "Ann", null));
        contacts.add(new Contact("2", "Bob", null));
        // Message.obtain(null, 1) has no target handler, so the callback is called directly rather
        // than through a looper.
        boolean handled = new AppsLoadedCallback(0, new b(adapter, 29), contacts).handleMessage(Message.obtain(null, 1));
        assertTrue(handled);
        assertEquals(2, adapter.getItemCount());
        // List equality compares element by element, so the adapter must keep the contacts in
        // their given order.
        assertEquals(contacts, adapter.allCities);
    }
}
