/*
 * Reuses AppGridAdapter's cell built in code, with smaller padding, icon and text and two fixed
 * label lines. Unlike AppGridAdapter, the click handler captures the bound item and reports its
 * action id instead of a position, so the value stays tied to the item if rows move.
 */
package app.picker.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionItem;

import java.util.ArrayList;

import selection.IndexListener;

/**
 * The action grid of AppListDialog: each cell shows an action's icon and name; a tap hands the
 * action's id to the listener.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppGridAdapter.Holder> {
    public final ArrayList items;
    public final IndexListener listener;

    public AppListAdapter(ArrayList items, IndexListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppGridAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At 1080 px this gives padding 18, icon 97 (97.2 truncated) and text 28.08 px.
        return AppGridAdapter.Holder.create(parent, 60, 9, 2.6f, 2);
    }

    @Override
    public void onBindViewHolder(AppGridAdapter.Holder holder, int position) {
        ActionItem item = (ActionItem) items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getTitleRes());
        // The id is captured at bind time; every bind sets a new listener, so a reused holder
        // reports its current item.
        holder.itemView.setOnClickListener(v -> listener.onIndexSelected(item.getActionId()));
    }
}
