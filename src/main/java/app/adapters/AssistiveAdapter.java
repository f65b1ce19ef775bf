/*
 * Fills a fixed grid with one preview per button look and saves the look that is tapped. Each cell
 * is an AssistiveIconView pinned to its position's look. A tap stores that look through saveStyle,
 * which asks the running overlay to redraw, and then runs the page's onChange callback.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assistive.AssistiveIconView;

import com.zentelin.launcherios.service.ServiceControl;

/**
 * The grid of AssistiveTouch button looks on the Display page: a tap stores the look
 * ("assistive_style"), has ServiceControl redraw the button (code 21) and tells the page.
 */
public final class AssistiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Runnable onChange;

    public AssistiveAdapter(Context context, Runnable onChange) {
        this.context = context;
        this.onChange = onChange;
    }

    /**
     * Stores the look and starts ServiceControl with code 21; shared with ImagePickerAdapter.
     */
    public static void saveStyle(Context context, int style) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a redraw in this process already reads the new look.
        context.getSharedPreferences("sharedpreferences", 0).edit().putInt("assistive_style", style).apply();
        Intent intent = new Intent(context, ServiceControl.class);
        intent.putExtra("data_id_notification", 21);
        context.startService(intent);
    }

    /**
     * One cell: a button preview a fifth of the screen wide.
     */
    public static RecyclerView.ViewHolder createCell(ViewGroup parent) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        AssistiveIconView preview = new AssistiveIconView(parent.getContext());
        // The view's constructor dims it to the stored idle alpha, so previews are set back to
        // fully opaque.
        preview.setAlpha(1f);
        int pad = width / 40;
        // Example at 1080 px wide: each cell is 180 px square with 27 px margins on every side,
        // 234 px per cell in all.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width / 6, width / 6);
        lp.setMargins(pad, pad, pad, pad);
        preview.setLayoutParams(lp);
        return new RecyclerView.ViewHolder(preview) {
        };
    }

    @Override
    public int getItemCount() {
        // Positions 0 to STYLES-1 are exactly the looks drawButton can draw.
        return AssistiveIconView.STYLES;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCell(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AssistiveIconView) holder.itemView).fixedStyle = position;
        // A recycled cell may still show an earlier look, so it is redrawn with the new
        // fixedStyle.
        holder.itemView.invalidate();
        holder.itemView.setOnClickListener(v -> {
            saveStyle(context, position);
            onChange.run();
        });
    }
}
