/*
 * Looks up the row's four child views once, when the holder is created, so binding reuses them
 * instead of searching the layout each time. The owning adapter stays reachable from the holder.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

/**
 * One app row of AppListAdapter: an optional letter header, the icon, the label and a divider.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;
    public final TextView sectionView;
    public final ImageView iconView;
    public final TextView labelView;
    public final View dividerView;

    public AppViewHolder(AppListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id the inflated layout lacks, so the row layout must
        // contain all four ids.
        sectionView = view.findViewById(R.id.tv_section);
        iconView = view.findViewById(R.id.iv_icon);
        labelView = view.findViewById(R.id.tv_label);
        dividerView = view.findViewById(R.id.v_divider);
    }
}
