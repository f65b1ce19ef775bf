/*
 * A holder with no views of its own: topView stays null until the adapter assigns it.
 */
package app.picker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacer row at the top of AppListAdapter; the adapter sets topView and its height.
 */
public final class TopViewHolder extends RecyclerView.ViewHolder {
    public View topView;

    public TopViewHolder(View view) {
        super(view);
    }
}
