/*
 * Holds one CityItemView row for the time zone list and routes its click to TimeClickListener,
 * which reads the entry through this holder's adapter.
 */
package app.ui.editlist;

import androidx.recyclerview.widget.RecyclerView;

public final class TimeViewHolder extends RecyclerView.ViewHolder {

    public final TimeAdapter adapter;
    public final CityItemView timeView;

    public TimeViewHolder(TimeAdapter timeAdapter, CityItemView cityItemView) {
        super(cityItemView);
        this.adapter = timeAdapter;
        this.timeView = cityItemView;
        cityItemView.setOnClickListener(new TimeClickListener(this));
    }

}
