/*
 * Lists time zone entries as CityItemView rows labelled with a short name and country, with the
 * count taken from times; a tap passes the entry back through owner to the time zone search view.
 */
package app.ui.editlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;
import com.zentelin.launcherios.widget.editwidget.RemoveSelfListener;

import java.util.ArrayList;

public final class TimeAdapter extends RecyclerView.Adapter {
    public final RemoveSelfListener owner;
    public final ArrayList<Object> pending = new ArrayList<>();

    public final ArrayList<ItemTimeShow> times = new ArrayList<>();

    public TimeAdapter(RemoveSelfListener removeSelfListener) {
        this.owner = removeSelfListener;
    }

    @Override
    public final int getItemCount() {
        return this.times.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimeViewHolder timeViewHolder = (TimeViewHolder) viewHolder;
        ItemTimeShow itemTimeShow = this.times.get(i);
        // Each label joins the two fields with a comma and a space, and string concatenation
        // writes a null field as the text null.
        timeViewHolder.timeView.setTextCity(itemTimeShow.shortname + ", " + itemTimeShow.nameCountry);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimeViewHolder(this, new CityItemView(viewGroup.getContext()));
    }
}
