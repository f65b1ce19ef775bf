package app.picker.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import model.ColorConfig;
import app.color.ColorItem;
import app.widget.editor.CountdownTextListener;

import com.bumptech.glide.Glide;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * Backs the color picker grid. pickerItems and defaultItems hold the same colors as displayItems,
 * but start with null header slots, so their indexes are offset from recycler positions.
 */
public final class ColorAdapter extends RecyclerView.Adapter {

    public final CountdownTextListener listener;
    public final ArrayList<ColorItem> pickerItems;
    public final ArrayList<ColorItem> defaultItems;
    public final ArrayList<ColorItem> displayItems; // ColorItem list shown in recycler

    public ColorAdapter(Context ctx, boolean hideExtended, CountdownTextListener listener) {
        this.listener = listener;

        this.pickerItems = new ArrayList<>();
        this.defaultItems = new ArrayList<>();
        this.displayItems = new ArrayList<>();

        // placeholder entries for the header buttons
        pickerItems.add(null);
        // pickerItems gets two leading nulls and defaultItems one. Any code mapping a display
        // position into these lists must skip them.
        pickerItems.add(null);
        defaultItems.add(null);

        // With hideExtended set, displayItems holds only solid colors: no leading null and no
        // gradient presets.
        if (!hideExtended) {
            // placeholder for the color picker button
            displayItems.add(null);

            // gradient presets
            for (Object preset : com.bumptech.glide.ClockWidgetRenderer.buildColorPresets()) {
                ColorItem item = new ColorItem((ColorConfig) preset, null);
                pickerItems.add(item);
                displayItems.add(item);
            }
        }

        // solid colors from resources
        int[] solidColors = ctx.getResources().getIntArray(R.array.colorNumberList);
        // Each list gets its own ColorItem instance per color, so changing one list's item does
        // not affect the others.
        for (int c : solidColors) {
            pickerItems.add(new ColorItem(new ColorConfig(c), null));
            defaultItems.add(new ColorItem(new ColorConfig(c), null));
            displayItems.add(new ColorItem(new ColorConfig(c), null));
        }
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder vh = (ColorViewHolder) holder;

        // Position 0 is drawn as the pick-color button only when its entry is null.
        if (position == 0 && displayItems.get(position) == null) {
            // custom "pick color" button
            vh.iconView.setBackgroundColor(0);
            vh.iconView.setImageResource(R.drawable.ic_color);
            return;
        }

        // Position 1 shows the add icon only when its entry is null. Otherwise it binds like any
        // other item.
        if (position == 1) {
            // custom/add button (null item)
            boolean isHeader = (position == 1) && (displayItems.get(position) == null);
            if (isHeader) {
                vh.iconView.setBackgroundColor(0);
                vh.iconView.setImageResource(R.drawable.ic_add_avatar);
                return;
            }
        }

        ColorItem item = displayItems.get(position);

        // A non-null imageUrl takes precedence over the config colors.
        if (item.imageUrl == null) {
            ColorConfig cfg = item.config;
            // A value of -1 in both cC and cE marks a flat color. Opaque white is
            // also -1 as an int, so it cannot be told apart from "absent" in these fields.
            boolean isSolidColor = (cfg.cC == -1) && (cfg.cE == -1);

            if (isSolidColor) {
                // plain solid color
                vh.iconView.setImageResource(0);
                vh.iconView.setBackgroundColor(cfg.cS);
            } else {
                vh.iconView.setBackgroundColor(0);
                int s = cfg.cS;
                int m = cfg.cC;
                int e = cfg.cE;
                GradientDrawable.Orientation ori = GradientDrawable.Orientation.TL_BR;
                // Draws from top-left to bottom-right, with three stops when a middle color is set
                // and two stops otherwise.
                GradientDrawable grad = (m != -1)
                        ? new GradientDrawable(ori, new int[]{s, m, e})
                        : new GradientDrawable(ori, new int[]{s, e});
                vh.iconView.setImageDrawable(grad);
            }
        } else {
            // image preset — load via Glide
            vh.iconView.setBackgroundColor(0);
            ImageView iv = vh.iconView;
            Glide.with(iv.getContext())
                    .load(item.imageUrl)
                    .into(iv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this, 
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }
}
