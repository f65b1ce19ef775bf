/*
 * Shows a list of language rows and marks the row whose code equals currentLanguage as selected.
 * onCreateViewHolder inflates item_language into a LanguageViewHolder that keeps a reference back
 * to this adapter. onBindViewHolder reads currentLanguage through that reference, restyles the row
 * and attaches a debounced click action built from the adapter and the row's item. items and
 * currentLanguage are public and set from outside, and no notify call is made here, so a change
 * shows only in rows bound afterwards.
 */
package com.zentelin.launcherios.ui.language.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.LanguageItem;

import com.bumptech.glide.Glide;
import com.zentelin.launcherios.ui.utils.UiUtils;

import app.binding.BottomDialogColorBinding;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Row data in display order; position indexes it directly, so its size is the item count.
     */
    @NonNull
    public final ArrayList<LanguageItem> items = new ArrayList<>();

    /**
     * Compared with each item's code, so an item with code "en" is selected until this is changed.
     */
    @NonNull
    public String currentLanguage = "en";

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final LanguageViewHolder languageViewHolder = (LanguageViewHolder)viewHolder;
        final LanguageItem languageItem = this.items.get(position);
        final LanguageAdapter adapter = languageViewHolder.adapter;
        Intrinsics.checkNotNullParameter(languageItem, "item");
        Glide.with(languageViewHolder.itemView).load(languageItem.icon).into(languageViewHolder.binding.closeButton);
        final BottomDialogColorBinding binding = languageViewHolder.binding;
        ((TextView) binding.titleView).setText(languageItem.name);
        // Selection is recomputed on every bind and written back onto the item, so isSelected
        // reflects the last bind rather than being read as input.
        languageItem.isSelected = Intrinsics.areEqual(adapter.currentLanguage, languageItem.code);
        ((RadioButton) binding.alphaSeekBar).setChecked(languageItem.isSelected);
        ((TextView) binding.titleView).setTextColor(ContextCompat.getColor(languageViewHolder.itemView.getContext(), languageItem.isSelected ? R.color.white : R.color.black));
        ((LinearLayout) binding.colorList).setBackground(ContextCompat.getDrawable(((FrameLayout) binding.rootView).getContext(), languageItem.isSelected ? R.drawable.bg_shape_radius_8_select : R.drawable.bg_shape_radius_8_unselect));
        final View itemView = languageViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // A new listener replaces the one from the view's previous binding, so a click acts on the
        // item just bound.
        UiUtils.setDebouncedClickListener(itemView, new LanguageItemBinAction(adapter, languageItem));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(this, inflate);
    }
}
