/*
 * Shows the caller's raw list of ItemApplication objects without copying it. Every cell is built
 * in code by Holder.create instead of being inflated from a layout file. The click handler reads
 * the holder's adapter position when tapped instead of capturing position at bind time, so it
 * stays right after rows are inserted or moved. AppListAdapter builds its cells with the same
 * Holder.create, so a change there affects both grids.
 */
package app.picker.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.ArrayList;

/**
 * The app grid of AppPickDialog: each cell shows an app's icon and label; a tap hands the cell's
 * position in apps to the listener.
 */
public final class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.Holder> {
    /**
     * The list is untyped; binding casts each element, so an entry that is not an ItemApplication
     * throws when it is bound.
     */
    public final ArrayList apps;
    public final AppSelectionListener listener;

    public AppGridAdapter(ArrayList apps, AppSelectionListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding is width / 50, the icon 12% and the text 2.8% of the width, on a single line. At
        // 1080 px this gives padding 21, icon 129 and text 30.24 px.
        return Holder.create(parent, 50, 12, 2.8f, 1);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ItemApplication app = (ItemApplication) apps.get(position);
        holder.icon.setImageBitmap(app.getIcon(holder.itemView.getContext()));
        holder.label.setText(app.getLabelShow());
        // A new listener is set on every bind, so a recycled holder never keeps the previous app's
        // action.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(LinearLayout cell, ImageView icon, TextView label) {
            super(cell);
            this.icon = icon;
            this.label = label;
        }

        /**
         * An icon over its label, for the pickers' grids: padding width / padDivisor, icon
         * iconPercent % and text textPercent % of the screen width; one line is a single line.
         */
        public static Holder create(ViewGroup parent, int padDivisor, int iconPercent, float textPercent, int lines) {
            int width = parent.getResources().getDisplayMetrics().widthPixels;
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = width / padDivisor;
            cell.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(parent.getContext());
            // Multiplying before dividing keeps integer precision: 1080 * 12 / 100 = 129.
            int iconSize = width * iconPercent / 100;
            cell.addView(icon, iconSize, iconSize);
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            // Any other count makes the label exactly that many lines tall, so cells in a row line
            // up whatever the label length.
            if (lines == 1) {
                label.setSingleLine();
            } else {
                label.setLines(lines);
            }
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * textPercent / 100);
            // The colour is chosen when the holder is created, so holders built before a theme
            // change keep the old colour.
            label.setTextColor(LauncherUtils.isLauncherThemeEnabled(parent.getContext()) ? Color.BLACK : Color.WHITE);
            cell.addView(label, -1, -2);
            // The cell matches the parent's width and wraps its height, so the grid's column width
            // sets the cell width.
            cell.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new Holder(cell, icon, label);
        }
    }
}
