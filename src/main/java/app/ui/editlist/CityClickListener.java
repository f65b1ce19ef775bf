/*
 * Handles a tap on a row of the contact search list by putting the tapped contact into the slot
 * the contacts card last marked for editing, then closing the search view.
 */
package app.ui.editlist;

import android.view.View;

import contact.Contact;
import app.launcher.weather.ContactsCard;

import com.zentelin.launcherios.widget.editwidget.ContactSearchView;
import com.zentelin.launcherios.widget.editwidget.ContactsRemoveSelfListener;

import java.util.ArrayList;

public final class CityClickListener implements View.OnClickListener {
    public final CityViewHolder holder;

    public CityClickListener(CityViewHolder cityViewHolder) {
        this.holder = cityViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CityViewHolder cityViewHolder = this.holder;
        CityAdapter cityAdapter = cityViewHolder.adapter;
        ContactsRemoveSelfListener contactsSelectListener = cityAdapter.editView;
        // getLayoutPosition indexes cities, so the list must not change between layout and the
        // tap.
        Contact contact = (Contact) cityAdapter.cities.get(cityViewHolder.getLayoutPosition());
        ContactSearchView contactSearchView = contactsSelectListener.searchView;
        ContactsCard contactsCard = contactSearchView.callback;
        ContactAdapter contactAdapter = contactsCard.adapter;
        // mode holds the slot position stored by ContactClickListener when the search opened; for
        // example, mode 2 replaces items[2] with the chosen contact, and removing then adding at
        // one index keeps the list length equal to the adapter's fixed count.
        int i = contactsCard.mode;
        ArrayList arrayList = contactAdapter.items;
        arrayList.remove(i);
        arrayList.add(i, contact);
        contactAdapter.notifyItemChanged(i);
        contactSearchView.dismiss();
    }
}
