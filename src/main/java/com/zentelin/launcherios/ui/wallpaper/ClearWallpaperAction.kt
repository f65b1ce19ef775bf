/*
 * Calls the adapter's clickListener with 0 and no wallpaper item.
 */
package com.zentelin.launcherios.ui.wallpaper

class ClearWallpaperAction(private val holder: WallpaperAdapter) : () -> Unit {
    override fun invoke() {
        holder.clickListener(0, null)
    }
}
