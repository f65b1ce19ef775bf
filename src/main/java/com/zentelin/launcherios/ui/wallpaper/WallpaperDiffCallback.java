package com.zentelin.launcherios.ui.wallpaper;

import androidx.recyclerview.widget.DiffUtil;

import model.WallpaperItem;

public final class WallpaperDiffCallback extends DiffUtil.ItemCallback<WallpaperItem> {
    /**
     * Contents match when only id and imageRes match, so changes to other fields do not rebind the
     * row.
     */
    public boolean areContentsTheSame(WallpaperItem wallpaperItem, WallpaperItem wallpaperItem2) {
        a6.b.j(wallpaperItem, "oldItem");
        a6.b.j(wallpaperItem2, "newItem");
        return wallpaperItem.id == wallpaperItem2.id && wallpaperItem.imageRes == wallpaperItem2.imageRes;
    }

    public boolean areItemsTheSame(WallpaperItem wallpaperItem, WallpaperItem wallpaperItem2) {
        a6.b.j(wallpaperItem, "oldItem");
        a6.b.j(wallpaperItem2, "newItem");
        return a6.b.d(wallpaperItem, wallpaperItem2);
    }
}
