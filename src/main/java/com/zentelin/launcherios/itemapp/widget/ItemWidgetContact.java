/*
 * Keeps an ordered list of Contact objects for a contact widget, which Gson serializes under
 * arrContact. The list object is final and never replaced; all changes go through add, clear and
 * addAll on that one list.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

import java.util.ArrayList;

import contact.Contact;

@Entity
public class ItemWidgetContact extends ItemWidget {
    @SerializedName("arrContact")
    private final ArrayList<Contact> arrContact = new ArrayList<>();

    public ItemWidgetContact(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public void addItemContact(Contact itemContact) {
        arrContact.add(itemContact);
    }

    public ArrayList<Contact> getArrContact() {
        return arrContact;
    }

    /**
     * Returns null, not an exception, when the list is empty.
     */
    public Contact getOneContact() {
        if (arrContact.size() == 0) return null;
        else {
            return arrContact.get(0);
        }
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.CONTACT;
    }

    /**
     * A getSizeView() of 4 keeps only the first contact. A value of 8 keeps at most the first
     * four, so six contacts leave four and two leave two. Any other value leaves the list as it
     * is.
     */
    public void subList() {
        if (getSizeView() == 4) {
            if (!arrContact.isEmpty()) {
                Contact contact = arrContact.get(0);
                arrContact.clear();
                arrContact.add(contact);
            }
        } else if (getSizeView() == 8) {
            ArrayList<Contact> contactArrayList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                if (i < arrContact.size()) contactArrayList.add(arrContact.get(i));
            }
            arrContact.clear();
            arrContact.addAll(contactArrayList);
        }
    }

    /**
     * Clears the list before copying, so passing this widget's own list from getArrContact leaves
     * it empty.
     */
    public void updateList(ArrayList<Contact> arrContacts) {
        arrContact.clear();
        arrContact.addAll(arrContacts);
    }
}
