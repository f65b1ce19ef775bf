/*
 * Lists contacts in a RecyclerView as single-line text rows built from CityItemView, with the row
 * count taken from the cities list. Each row's holder installs a CityClickListener that reads the
 * tapped contact back through this adapter and passes it on through editView, so cities must still
 * match the shown rows when a tap happens.
 */
package app.ui.editlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import contact.Contact;

import com.zentelin.launcherios.widget.editwidget.ContactsRemoveSelfListener;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

public final class CityAdapter extends RecyclerView.Adapter {

    public final ContactsRemoveSelfListener editView;

    public final ArrayList allCities = new ArrayList();
    public final ArrayList cities = new ArrayList();

    public CityAdapter(Context context, ContactsRemoveSelfListener contactsSelectListener) {
        this.editView = contactsSelectListener;

        // Loading starts asynchronously from the constructor while both lists are still empty, so
        // no rows appear until cities is filled and the adapter is notified.
        com.bumptech.glide.ClockWidgetRenderer.loadAsync(context, new com.google.android.material.internal.b(this, 29));
    }

    @Override
    public final int getItemCount() {
        return this.cities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        Contact entity = (Contact) this.cities.get(i);
        // A contact whose name is null or empty is shown with the localized unknown string instead
        // of a blank row; the null test must come first so isEmpty is never called on null.
        if (entity.getName() == null || entity.getName().isEmpty()) {
            CityItemView cityItemView = cityViewHolder.cityView;
            cityItemView.setTextCity(cityItemView.getContext().getString(R.string.unknown));
        } else {
            cityViewHolder.cityView.setTextCity(entity.getName());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CityViewHolder(this, new CityItemView(viewGroup.getContext()));
    }
}
