/*
 * Fills the widget with the first contact's avatar and lays that contact's name across the bottom
 * edge.
 */
package app.contact;

import android.content.Context;
import android.widget.RelativeLayout;

import contact.Contact;

import java.util.ArrayList;

/**
 * The 2x2 contacts widget: the first contact's photo filling the widget, the name at the bottom.
 */
public final class ContactPhotoView extends ContactView {
    /** The touched contact's id, written by a ContactAvatarView's phoneClickListener. */
    public String idPhone;

    public ContactPhotoView(Context context) {
        super(context);
    }

    @Override
    public void layoutContacts(ArrayList<Contact> contacts) {
        // An empty list still draws: the avatar shows the placeholder and the label an empty name.
        Contact first = contacts.isEmpty() ? null : contacts.get(0);
        addView(avatar(first), new RelativeLayout.LayoutParams(-1, -1));
        int width = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The bottom margin is a fortieth of the screen width, 27 px on a 1080 px screen, where
        // the name is 37.8 px.
        params.setMargins(0, 0, 0, width / 40);
        addView(label(first, width * 3.5f / 100), params);
    }
}
