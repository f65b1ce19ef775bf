/*
 * Holds one CityItemView row and its adapter, and routes the row's click to CityClickListener,
 * which looks up the tapped contact through this holder.
 */
package app.ui.editlist;

import androidx.recyclerview.widget.RecyclerView;

public final class CityViewHolder extends RecyclerView.ViewHolder {

    public final CityAdapter adapter;
    public final CityItemView cityView;

    public CityViewHolder(CityAdapter cityAdapter, CityItemView cityItemView) {
        super(cityItemView);
        this.adapter = cityAdapter;
        this.cityView = cityItemView;
        cityItemView.setOnClickListener(new CityClickListener(this));
    }
}
