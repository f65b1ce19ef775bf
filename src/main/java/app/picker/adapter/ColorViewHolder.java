/*
 * Finds the swatch view and sets its click listener once, in the constructor. The position is read
 * only when the swatch is tapped, so the choice follows the row's current place, and the editor
 * receives its own current tabIndex along with the item.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorItem;
import app.widget.editor.WidgetEditView;

import ios.launcher.launcherios.iphone.R;

/**
 * One swatch of a widget editor's colour grid (item_color). A tap hands the swatch to the editor
 * for its open tab; the header cells (no swatch) start an image pick there.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorAdapter adapter;
    public final ImageView iconView;

    public ColorViewHolder(ColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.v_color);
        iconView.setOnClickListener(v -> {
            // displayItems is indexed by layout position, so it must match what the adapter
            // currently shows.
            ColorItem item = this.adapter.displayItems.get(getLayoutPosition());
            WidgetEditView editor = this.adapter.listener.owner;
            editor.onColorPicked(editor.tabIndex, item);
        });
    }
}
