/*
 * Holds a clock-widget binding whose RelativeLayout root is the item view, plus the
 * WallpaperAdapter that created it, so binding code can hand that adapter to click actions.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClockWidgetBinding;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ClockWidgetBinding binding;
    public final WallpaperAdapter adapter;

    public WallpaperViewHolder(WallpaperAdapter adapter, ClockWidgetBinding clockWidgetBinding) {
        super((RelativeLayout) clockWidgetBinding.getRoot());
        this.adapter = adapter;
        this.binding = clockWidgetBinding;
    }



}
