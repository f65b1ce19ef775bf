/*
 * Shows a grid of icons named by the string entries in icons, draws each through IconUtils2, and
 * reports a tapped entry by name to an IconPickCallback. The constructor sets icons and listener
 * before it hands this adapter to IconLoader.load, so that call already sees an empty list and a
 * callback. Cells reuse the item_color layout, which IconViewHolder resizes.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.utils.IconUtils2;
import com.zentelin.launcherios.widget.icon.IconLoader;

import ios.launcher.launcherios.iphone.R;

import java.nio.BufferOverflowException;
import java.util.ArrayList;

/**
 * icons starts empty, so getItemCount is 0 until entries are added to it. Its entries are the
 * drawable names that IconLoader lists.
 */
public final class IconAdapter extends RecyclerView.Adapter {

    public final IconPickCallback listener;
    public IconAdapter(Context ctx, IconPickCallback listener) {
        this.icons = new ArrayList();
        this.listener = listener;

        IconLoader.load(ctx, new com.google.android.material.internal.b(this, 7));
    }
    @Override
    public int getItemCount() {
        return icons.size();
    }

    public final ArrayList icons;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        IconViewHolder holder = (IconViewHolder) _holder;
        // A BufferOverflowException while loading is swallowed, and the view keeps whatever image
        // a recycled holder last showed.
        try {
            ImageView iconView = holder.iconView;

            Context context = holder.itemView.getContext();

            String name = (String) this.icons.get(position);

            // loadIcon takes a list, so the single name is wrapped in a one-element list.
            ArrayList<Object> arrIcon = new ArrayList<>();
            arrIcon.add(name);
            iconView.setImageDrawable(IconUtils2.INSTANCE.loadIcon(context, arrIcon));
        } catch (BufferOverflowException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(this, 
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }
}
