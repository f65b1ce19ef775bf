/*
 * Shows one cell per style index, from 0 to AssistiveIconView.STYLES minus 1, each an
 * AssistiveIconView made by AssistiveAdapter.createCell. Binding makes the cell draw its fixed
 * style with no custom icon. A tap first saves the custom image setting, then the style, and only
 * then calls the listener, so the listener runs after both values are written.
 */
package app.picker.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AssistiveAdapter;
import app.assistive.AssistiveIconView;

import com.zentelin.launcherios.utils.LauncherUtils;

import selection.IndexListener;

/**
 * The button looks offered by ImagePickerDialog's icon row: a tap drops the custom image, stores
 * the look and hands its index to the listener.
 */
public final class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final IndexListener listener;

    public ImagePickerAdapter(Context context, IndexListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return AssistiveIconView.STYLES;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AssistiveAdapter.createCell(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AssistiveIconView) holder.itemView).fixedStyle = position;
        ((AssistiveIconView) holder.itemView).customIcon = null;
        // The style and icon were assigned directly to the view's fields, so a redraw is requested
        // to show them. The custom icon is cleared on every bind so that a reused cell never keeps
        // an earlier image.
        holder.itemView.invalidate();
        // position is captured per bind, so each cell saves and reports its own style index.
        holder.itemView.setOnClickListener(v -> {
            LauncherUtils.saveCustomAssistive(context, "");
            AssistiveAdapter.saveStyle(context, position);
            listener.onIndexSelected(position);
        });
    }
}
