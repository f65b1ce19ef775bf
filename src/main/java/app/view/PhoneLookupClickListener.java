/*
 * Handles the SMS button of a contact row. On click it loads the phone numbers of the row's
 * contact from the contacts provider. With none it does nothing, and with one it sends an SMS at
 * once. With more, it fills the search bar's phone panel with one PhoneItemView per number and
 * grows the panel's card out of the button. The panel is created once per search bar and reused,
 * and its card is cleared on each use.
 */
package app.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import search.PhonePanel;
import search.SearchBar;
import search.SearchKeyboardListener;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.a0_2;

import contact.Contact;
import contact.PhoneNumber;

import listener.ContactResult;

import com.zentelin.launcherios.utils.SystemUtils;

public final class PhoneLookupClickListener implements View.OnClickListener {

    public final ContactView view;

    public PhoneLookupClickListener(ContactView v) {
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        ContactView it = this.view;
        Contact contact = it.contact;
        if (contact != null && contact.getId() != null) {
            Context context = it.getContext();
            ContentResolver cr = context.getContentResolver();
            // The selection "contact_id = ?" with the contact id returns every phone row of that
            // contact; the null projection returns all columns.
            String[] selectionArgs = new String[]{it.contact.getId()};
            List<PhoneNumber> phoneNumbers = new ArrayList<>();
            Cursor phonesCursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", selectionArgs, null);
            if (phonesCursor != null) {
                while (phonesCursor.moveToNext()) {
                    String number = phonesCursor.getString(phonesCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                    int numberType = phonesCursor.getInt(phonesCursor.getColumnIndex(CommonDataKinds.Phone.TYPE));
                    // Rows with a null number are dropped, so the count below can be lower than
                    // the number of rows.
                    if (number != null) {
                        PhoneNumber phoneNumber = new PhoneNumber();
                        phoneNumber.number = number;
                        phoneNumber.type = numberType;
                        phoneNumbers.add(phoneNumber);
                    }
                }
                phonesCursor.close();
            }

            if (phoneNumbers.size() != 0) {
                if (phoneNumbers.size() == 1) {
                    SystemUtils.sendSms(it.getContext(), phoneNumbers.get(0).number);
                } else {
                    // Several numbers: show them in a popup growing out of the SMS button
                    int[] location = new int[2];
                    it.smsButton.getLocationInWindow(location);
                    ContactResult contactResult = it.contactResult;
                    int x = location[0];
                    int y = location[1];
                    // The stored callback must be a SearchKeyboardListener, whose search bar hosts
                    // the popup.
                    SearchBar searchBar = ((SearchKeyboardListener) contactResult).searchView;
                    // The panel is made lazily and then kept on the search bar for later clicks.
                    if (searchBar.panel == null) {
                        (searchBar.panel = new PhonePanel(searchBar.getContext()))
                                .setShowPhoneResult(new SearchKeyboardListener(searchBar));
                    }
                    searchBar.addView(searchBar.panel, -1, -1);
                    PhonePanel panel = searchBar.panel;
                    CardView card = panel.card;
                    card.removeAllViews();
                    int widthPixels = panel.getResources().getDisplayMetrics().widthPixels;
                    // Row height is 16.2% of the width: 174 px on a 1080-pixel screen (174.96
                    // truncated).
                    int itemHeight = (int) (widthPixels * 16.2F / 100.0F);
                    LinearLayout list = new LinearLayout(panel.getContext());
                    list.setOrientation(LinearLayout.VERTICAL);
                    int listHeight;
                    if (phoneNumbers.size() < 5) {
                        // rows plus one-pixel dividers between them
                        listHeight = phoneNumbers.size() * itemHeight + phoneNumbers.size() - 1;
                        card.addView(list, -1, -2);
                    } else {
                        // at most four rows are visible, the rest scrolls
                        listHeight = itemHeight * 4 + 3;
                        ScrollView scrollView = new ScrollView(panel.getContext());
                        scrollView.setVerticalScrollBarEnabled(false);
                        card.addView(scrollView, -1, listHeight);
                        scrollView.addView(list, -1, -1);
                        a0_2.W(scrollView);
                    }
                    for (int i = 0; i < phoneNumbers.size(); i++) {
                        // A divider comes before every row except the first, giving the n - 1
                        // pixels counted in listHeight.
                        if (i != 0) {
                            View divider = new View(panel.getContext());
                            divider.setBackgroundColor(panel.getResources().getColor(R.color.divider));
                            list.addView(divider, -1, 1);
                        }
                        PhoneItemView item = new PhoneItemView(panel.getContext());
                        item.setPhone(phoneNumbers.get(i));
                        list.addView(item, -1, itemHeight);
                    }
                    // The pivot sits near the card's bottom, width/23 below the list: on a
                    // 1080-pixel screen with 3 numbers, pivotY = 46 + 524 = 570 and pivotX = 572.
                    int pivotX = widthPixels * 53 / 100;
                    int pivotY = widthPixels / 23 + listHeight;
                    // Shifting the card by the button's window position minus the pivot lands the
                    // pivot point on the SMS button, so the scaling appears to grow from the
                    // button.
                    card.setTranslationX(x - pivotX);
                    card.setTranslationY(y - pivotY);
                    card.setPivotX(pivotX);
                    card.setPivotY(pivotY);
                    // Scale and alpha animate to 1 around that pivot over 400 ms, with an
                    // overshoot interpolator.
                    card.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(400L)
                            .setInterpolator(new OvershootInterpolator()).start();
                }
            }
        }
    }
}
