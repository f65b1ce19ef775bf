/*
 * Shows ItemApplication entries in a RecyclerView, narrowed on demand by a case-insensitive match
 * of each label against keyword. The owner fills items and sets keyword. getFilteredItems derives
 * the visible list each time it is called, and getItemCount and onBindViewHolder both index into
 * it, so items and keyword must stay in step with the count the RecyclerView last read. Binding
 * fills the label, colors the reset row by whether the item has a changed icon, attaches click
 * listeners through UiUtils and loads the icon.
 */
package com.zentelin.launcherios.ui.change_icon;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemIconBinding;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


public final class AppIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owner-supplied callbacks for a row tap and a reset tap, fixed for the adapter's lifetime.
     */
    public final Function1<ItemApplication, Unit> onItemClick;
    public final Function1<ItemApplication, Unit> onResetClick;
    /**
     * Filter text. The empty string turns filtering off, and it must not be null because
     * getFilteredItems reads its length.
     */
    public String keyword;
    /**
     * Unfiltered source list. With an empty keyword, getFilteredItems returns this same instance
     * rather than a copy.
     */
    public final ArrayList<ItemApplication> items;

    public AppIconAdapter(Function1<ItemApplication, Unit> onItemClick, Function1<ItemApplication, Unit> onResetClick) {
        this.onItemClick = onItemClick;
        this.onResetClick = onResetClick;
        this.keyword = "";
        this.items = new ArrayList<>();
    }

    /**
     * When keyword is non-empty, builds a new list on each call and keeps the original order. For
     * example, keyword "cam" keeps "Camera" and drops "Notes". An empty items list gives an empty
     * result either way.
     */
    public final ArrayList<ItemApplication> getFilteredItems() {
        if (keyword.length() == 0) {
            return items;
        }
        ArrayList<ItemApplication> result = new ArrayList<>();
        for (ItemApplication item : items) {
            if (StringsKt.contains(item.getLabel(), keyword, true)) {
                result.add(item);
            }
        }
        return result;
    }
    /**
     * Looks up each required child in turn and sets id before each lookup. When a view is absent,
     * id still names it, so the exception reports the missing view; a layout without the divider
     * fails with R.id.divider in the message. The inflated root must be a ConstraintLayout because
     * it is cast to one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_change_icon, parent, false);

        int id = R.id.clBackground;

        ConstraintLayout clBackground = ViewBindings.findChildViewById(itemView, id);
        if (clBackground != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(itemView, id);
            if (divider != null) {
                id = R.id.ic_next;
                ImageView icNext = ViewBindings.findChildViewById(itemView, id);
                if (icNext != null) {
                    id = R.id.imvBackground;
                    AppCompatImageView imvBackground = ViewBindings.findChildViewById(itemView, id);
                    if (imvBackground != null) {
                        id = R.id.iv_edit;
                        ImageView ivEdit = ViewBindings.findChildViewById(itemView, id);
                        if (ivEdit != null) {
                            id = R.id.iv_reset;
                            ImageView ivReset = ViewBindings.findChildViewById(itemView, id);
                            if (ivReset != null) {
                                id = R.id.ll_reset;
                                LinearLayout llReset = ViewBindings.findChildViewById(itemView, id);
                                if (llReset != null) {
                                    id = R.id.tv_reset;
                                    TextView tvReset = ViewBindings.findChildViewById(itemView, id);
                                    if (tvReset != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = ViewBindings.findChildViewById(itemView, id);
                                        if (tvTitle != null) {
                                            ItemIconBinding binding = new ItemIconBinding(
                                                    (ConstraintLayout) itemView,
                                                    clBackground,
                                                    divider,
                                                    icNext,
                                                    imvBackground,
                                                    ivReset,
                                                    llReset,
                                                    tvReset,
                                                    tvTitle
                                            );
                                            return new AppIconViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + itemView.getResources().getResourceName(id)
        );
    }

    /**
     * Position indexes the filtered list, so getFilteredItems is recomputed here and must agree
     * with the last reported count.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppIconViewHolder viewHolder = (AppIconViewHolder) holder;

        View itemView = viewHolder.itemView;

        // The row action captures the adapter and the position at bind time, not the item itself.
        UiUtils.setDebouncedClickListener(itemView, new ItemClickAction(this, position));

        ItemApplication item = getFilteredItems().get(position);
        ResetClickAction callback = new ResetClickAction(this);

        ItemIconBinding binding = viewHolder.binding;

        binding.tvTitle.setText(item.getLabelShow());

        // An item counts as changed when appIconChange is non-zero, or when it is zero but
        // pathIcon is non-empty. For example, appIconChange 0 with pathIcon null gives false and a
        // grey reset row.
        boolean isChange;
        if (item.getAppIconChange() == 0) {
            String pathIcon = item.getPathIcon();
            isChange = pathIcon == null || pathIcon.length() == 0 ? false : true;
        } else {
            isChange = true;
        }

        View root = binding.rootView;

        if (isChange) {
            binding.tvReset.setTextColor(root.getContext().getResources().getColor(R.color.color_accent));
            // A ColorStateList whose only state set is empty matches every state, so the reset
            // icon takes a single tint.
            binding.ivReset.setImageTintList(new ColorStateList(
                    new int[][]{new int[0]},
                    new int[]{root.getContext().getResources().getColor(R.color.color_accent)}
            ));
        } else {
            binding.tvReset.setTextColor(root.getContext().getResources().getColor(R.color.text_grey_light));
            binding.ivReset.setImageTintList(new ColorStateList(
                    new int[][]{new int[0]},
                    new int[]{root.getContext().getResources().getColor(R.color.text_grey_light)}
            ));
        }
        // A new listener is built on each bind from isChange, a ResetClickAction over this adapter
        // and the bound item, so a recycled row carries the current item's values.
        UiUtils.setDebouncedClickListener(binding.llReset, new BindSelectAction(isChange, callback, item));

        LauncherUtils.loadAppIcon(binding.imvBackground, item, 120);
    }

    /**
     * Counting recomputes the filtered list, which scans every item when keyword is non-empty.
     */
    @Override
    public int getItemCount() {
        return getFilteredItems().size();
    }

}
