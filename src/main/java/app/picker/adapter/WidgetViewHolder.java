/*
 * Finds the style image and sets its listener once, in the constructor. The position is read when
 * the image is tapped and the callback is fetched from the adapter on each tap.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ios.launcher.launcherios.iphone.R;

/**
 * One style row of a WidgetPreviewAdapter; a tap picks the style at its position.
 */
public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final WidgetPreviewAdapter adapter;

    public WidgetViewHolder(WidgetPreviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.im_style);
        imageView.setOnClickListener(v -> this.adapter.getCallback().onItemSelected(getLayoutPosition()));
    }
}
