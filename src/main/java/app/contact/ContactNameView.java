/*
 * Lays out at most the first four contacts in one horizontal row of equal-width avatar cells that
 * fills the widget.
 */
package app.contact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import contact.Contact;

import java.util.ArrayList;

/**
 * The 4x2 contacts widget: up to four contacts side by side, avatar over name.
 */
public final class ContactNameView extends ContactView {
    /** The touched contact's id, written by a ContactAvatarView's phoneClickListener. */
    public String idPhone;

    public ContactNameView(Context context) {
        super(context);
    }

    @Override
    public void layoutContacts(ArrayList<Contact> contacts) {
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // No placeholders are added, so fewer contacts widen the cells: two contacts each take
        // half the row.
        for (int i = 0; i < Math.min(4, contacts.size()); i++) {
            // Avatars are 15% of the screen width, 162 px on a 1080 px screen.
            row.addView(cell(contacts.get(i), width * 15 / 100, width * 3f / 100), new LinearLayout.LayoutParams(0, -1, 1f));
        }
        addView(row, new RelativeLayout.LayoutParams(-1, -1));
    }
}
