/*
 * Holds the caller's list by reference without copying it, so later edits show once the adapter is
 * notified. Each slot starts as a bare RelativeLayout handed to SlotViewHolder, which supplies
 * slotIcon; binding only sets the scale type and loads the photo.
 */
package app.picker.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The photo editor's slots: one cell per chosen photo path, each with a delete button.
 */
public final class SlotAdapter extends RecyclerView.Adapter<SlotViewHolder> {
    public final ArrayList<String> items;
    public final ItemActionListener listener;

    public SlotAdapter(ArrayList<String> items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(this, new RelativeLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        ImageView icon = holder.slotIcon;
        // Set on every bind because holders are reused across positions.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads in the background, and a new load into a reused view replaces that view's
        // earlier request.
        Glide.with(icon).load(items.get(position)).into(icon);
    }
}
