/*
 * Wraps a PlacementItemView whose binding must already be set, since the holder's view is
 * binding.root and not the PlacementItemView itself.
 */
package app.adsettings;

import androidx.recyclerview.widget.RecyclerView;

public final class PlacementViewHolder extends RecyclerView.ViewHolder {
    public final PlacementItemView itemView;

    public PlacementViewHolder(PlacementItemView placementItemView) {
        super(placementItemView.getBinding().root);
        this.itemView = placementItemView;
    }
}
