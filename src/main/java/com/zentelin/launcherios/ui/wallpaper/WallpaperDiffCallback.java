/*
 * Tells ListAdapter how to compare WallpaperItem lists. Items count as the same only when they are
 * equal by equals. Contents count as the same when id and imageRes agree, so other fields such as
 * imagePath are not checked in that step.
 */
package com.zentelin.launcherios.ui.wallpaper;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import model.WallpaperItem;

public final class WallpaperDiffCallback extends DiffUtil.ItemCallback<WallpaperItem> {
    public boolean areContentsTheSame(WallpaperItem wallpaperItem, WallpaperItem wallpaperItem2) {
        Intrinsics.checkNotNullParameter(wallpaperItem, "oldItem");
        Intrinsics.checkNotNullParameter(wallpaperItem2, "newItem");
        return wallpaperItem.id == wallpaperItem2.id && wallpaperItem.imageRes == wallpaperItem2.imageRes;
    }

    public boolean areItemsTheSame(WallpaperItem wallpaperItem, WallpaperItem wallpaperItem2) {
        Intrinsics.checkNotNullParameter(wallpaperItem, "oldItem");
        Intrinsics.checkNotNullParameter(wallpaperItem2, "newItem");
        return Intrinsics.areEqual(wallpaperItem, wallpaperItem2);
    }
}
