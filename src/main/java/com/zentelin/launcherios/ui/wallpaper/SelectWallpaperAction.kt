/*
 * Passes 1 and the stored wallpaper item to the adapter's clickListener on invoke.
 */
package com.zentelin.launcherios.ui.wallpaper

import model.WallpaperItem

class SelectWallpaperAction(private val holder: WallpaperAdapter, private val item: WallpaperItem) : () -> Unit {
    override fun invoke() {
        holder.clickListener(1, item)
    }
}
