package app.picker.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionItem;

import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.ArrayList;

import selection.IndexListener;

/**
 * The action grid of AppListDialog: each cell shows an action's icon and name; a tap hands the
 * action's id to the listener.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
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
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = width / 60;
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(parent.getContext());
        int iconSize = width * 9 / 100;
        cell.addView(icon, iconSize, iconSize);
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setLines(2);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.6f / 100);
        label.setTextColor(LauncherUtils.isLauncherThemeEnabled(parent.getContext()) ? Color.BLACK : Color.WHITE);
        cell.addView(label, -1, -2);
        cell.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new Holder(cell, icon, label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ActionItem item = (ActionItem) items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getTitleRes());
        holder.itemView.setOnClickListener(v -> listener.onIndexSelected(item.getActionId()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(LinearLayout cell, ImageView icon, TextView label) {
            super(cell);
            this.icon = icon;
            this.label = label;
        }
    }
}
