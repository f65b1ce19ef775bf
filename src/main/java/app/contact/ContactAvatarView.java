/*
 * Lays contacts into a two-by-three grid of avatar cells inside a vertical column that fills the
 * widget.
 */
package app.contact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import contact.Contact;

import java.util.ArrayList;

/**
 * The 4x4 contacts widget: up to six contacts in two rows of three, avatar over name.
 */
public final class ContactAvatarView extends ContactView {

    public ContactAvatarView(Context context) {
        super(context);
    }

    @Override
    public void layoutContacts(ArrayList<Contact> contacts) {
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < 2; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < 3; c++) {
                // Fills row by row: index 4 is row 1, column 1.
                int index = r * 3 + c;
                if (index < contacts.size()) {
                    // Sizes come from the screen width, not the widget: on a 1080 px screen the
                    // avatar is 194 px and the name 32.4 px.
                    row.addView(cell(contacts.get(index), width * 18 / 100, width * 3f / 100), new LinearLayout.LayoutParams(0, -1, 1f));
                } else {
                    // An empty placeholder keeps every cell at a third of the row, so a short list
                    // does not stretch the first cells.
                    row.addView(new LinearLayout(getContext()), new LinearLayout.LayoutParams(0, -1, 1f));
                }
            }
            column.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        addView(column, new RelativeLayout.LayoutParams(-1, -1));
    }
}
