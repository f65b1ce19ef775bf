/*
 * Shows wallpaper choices as clock-widget tiles in a ListAdapter, which uses WallpaperDiffCallback
 * to decide which rows change when a new list is submitted. On each bind a tile's height is set to
 * half the screen width. An entry with id -1 becomes an add tile: it shows a fixed drawable, hides
 * the clocks and clears on click. Any other entry shows its own image with the clocks visible and
 * selects itself on click. Holders keep a reference back to this adapter, and the click actions
 * receive it.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;

import com.zentelin.launcherios.ui.utils.LauncherUtils;
import com.zentelin.launcherios.ui.utils.UiUtils;

import ios.launcher.launcherios.iphone.R;

import app.binding.ClockWidgetBinding;

import model.WallpaperItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperAdapter extends ListAdapter<WallpaperItem, WallpaperViewHolder> {

    public final Function2<Integer, WallpaperItem, Unit> clickListener;

    public WallpaperAdapter(Function2<Integer, WallpaperItem, Unit> listener) {
        super(new WallpaperDiffCallback());
        this.clickListener = listener;
    }



    public void onBindViewHolder(WallpaperViewHolder lockScreenViewHolder, int i) {
        Intrinsics.checkNotNullParameter(lockScreenViewHolder, "holder");
        WallpaperItem item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");

        Context context = lockScreenViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Height is half the display width in pixels, so a 1080 px wide screen gives 540 px tall
        // tiles. It is written into the existing layout params on every bind.
        int i2 = context.getResources().getDisplayMetrics().widthPixels / 2;
        ViewGroup.LayoutParams layoutParams = lockScreenViewHolder.itemView.getLayoutParams();
        layoutParams.height = i2;
        // id -1 marks the add tile; every other id is bound as a real wallpaper.
        if (item.id != -1) {
            WallpaperItem wallpaperItem = item;
            WallpaperViewHolder lockScreenViewHolder2 = lockScreenViewHolder;
            AppCompatImageView ivBg = (AppCompatImageView) lockScreenViewHolder2.binding.background;
            Intrinsics.checkNotNullExpressionValue(ivBg, "ivBg");

            // Picks the image source in this order: a non-empty imagePath, then imageSource, then
            // the imageRes resource id. Example: with imagePath "" and imageSource null, the value
            // ends as Integer.valueOf(imageRes).
            Object obj = wallpaperItem.imagePath;
            if (obj == null || ((String) obj).length() == 0) {
                obj = wallpaperItem.imageSource;
            }
            if (obj == null) {
                obj = Integer.valueOf(wallpaperItem.imageRes);
            }
            LauncherUtils.loadImage(ivBg, obj,UiUtils.dpToPx(16));
            TextClock tvDate = (TextClock) lockScreenViewHolder2.binding.dateView;
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            // Both clocks are made visible again because a recycled holder may last have shown the
            // add tile, which hides them.
            tvDate.setVisibility(View.VISIBLE);
            TextClock tvTime = (TextClock) lockScreenViewHolder2.binding.timeView;
            Intrinsics.checkNotNullExpressionValue(tvTime, "tvTime");
            tvTime.setVisibility(View.VISIBLE);
            View itemView = lockScreenViewHolder2.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
             // The holder's adapter is the one passed in onCreateViewHolder, which is this same
             // adapter.
             final WallpaperAdapter lockScreenAdapter = lockScreenViewHolder.adapter;
            UiUtils.setDebouncedClickListener(itemView, new SelectWallpaperAction(lockScreenAdapter, wallpaperItem));

        } else {
            Object obj2 = lockScreenViewHolder;
            AppCompatImageView ivBg2 = (AppCompatImageView) ((WallpaperViewHolder) obj2).binding.background;
            Intrinsics.checkNotNullExpressionValue(ivBg2, "ivBg");
            // The add tile ignores the item's image fields and always shows bg_add_item.
            LauncherUtils.loadImage(ivBg2, Integer.valueOf(R.drawable.bg_add_item),UiUtils.dpToPx(16));
            TextClock tvDate2 = (TextClock) ((WallpaperViewHolder) obj2).binding.dateView;
            Intrinsics.checkNotNullExpressionValue(tvDate2, "tvDate");
            tvDate2.setVisibility(View.GONE);
            TextClock tvTime2 = (TextClock) ((WallpaperViewHolder) obj2).binding.timeView;
            Intrinsics.checkNotNullExpressionValue(tvTime2, "tvTime");
            tvTime2.setVisibility(View.GONE);
            View itemView2 = ((WallpaperViewHolder) obj2).itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");

            final WallpaperAdapter lockScreenAdapter2 = ((WallpaperViewHolder) obj2).adapter;
            // Clicking the add tile runs ClearWallpaperAction, which is given no item.
            UiUtils.setDebouncedClickListener(itemView2, new ClearWallpaperAction(lockScreenAdapter2));
        }
    }


    public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates item_lock_screen without attaching it and binds it directly; i is ignored, so
        // every row gets the same layout.
        ClockWidgetBinding bind = ClockWidgetBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_screen, viewGroup, false));
        return new WallpaperViewHolder(this, bind);
    }


}
