/*
 * Backs the editable list of contact slots for the contacts card, with a fixed number of rows,
 * each holding a contact or null for an empty slot. Tapping a row opens the search panel to fill
 * that slot, and dragging reorders items and sets changed so that all rows are rebound when the
 * finger lifts.
 */
package app.ui.editlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import contact.Contact;
import app.widget.editor.ActivityHolder;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class ContactAdapter extends RecyclerView.Adapter {

    /**
     * count is the fixed slot count; after construction items holds exactly count entries, and the
     * click and drag code keeps that length by replacing or swapping in place.
     */
    public final int count;
    public final ActivityHolder owner;
    public final ArrayList items = new ArrayList();
    public boolean changed;

    public ContactAdapter(ArrayList<Contact> arrayList, int i, ActivityHolder host) {
        this.count = i;
        // Fill every slot; slots without a contact stay empty (null)
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 < arrayList.size()) {
                this.items.add(arrayList.get(i2));
            } else {
                this.items.add(null);
            }
        }
        this.owner = host;
    }

    @Override
    public final int getItemCount() {
        return this.count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        contactViewHolder.contactView.setItemContact((Contact) this.items.get(i));
        // Only the last row, at position count - 1, hides its divider, so no line shows under the
        // final slot.
        if (i >= this.count - 1) {
            contactViewHolder.divider.setVisibility(View.GONE);
        } else {
            contactViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false));
    }
}
