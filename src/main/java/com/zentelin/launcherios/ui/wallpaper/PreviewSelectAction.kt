/*
 * Passes the stored position and true to the preview adapter's clickListener.
 */
package com.zentelin.launcherios.ui.wallpaper

class PreviewSelectAction(private val holder: AdapterWallpaperPreview, private val position: Int) : () -> Unit {
    override fun invoke() {
        holder.clickListener(position, true)
    }
}
