/*
 * Position 0 is always the fixed add cell, and every later position maps back by one into items,
 * so the count is items.size() plus one. Both kinds of cell use the item_color layout and one
 * plain holder type; binding swaps the image and the tap action. Taps go to the editor reached
 * through listener.owner.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.editor.CountdownTextListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ios.launcher.launcherios.iphone.R;

/**
 * The editor's avatar grid: one "add" cell, which asks the editor for a picture from the gallery
 * (onAvatarPicked with no path starts the pick), then the pictures picked so far (items), each of
 * which sets the avatar again.
 */
public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CountdownTextListener listener;
    /**
     * Nothing in this class adds to the list; after any change the adapter must be notified so the
     * cells rebind.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public AvatarAdapter(Context context, CountdownTextListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 1 + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView icon = holder.itemView.findViewById(R.id.v_color);
        // Holders are reused, so each branch sets both the image and a fresh click listener,
        // replacing those of an earlier binding.
        if (position == 0) {
            icon.setImageResource(R.drawable.ic_add_avatar);
            icon.setOnClickListener(v -> listener.owner.onAvatarPicked(null));
            return;
        }
        // Position 3 reads items index 2.
        String path = items.get(position - 1);
        // Glide loads the picture in the background; loading into the same view again replaces its
        // earlier request, so a recycled cell does not show a stale picture.
        Glide.with(icon).load(path).circleCrop().into(icon);
        icon.setOnClickListener(v -> listener.owner.onAvatarPicked(path));
    }
}
