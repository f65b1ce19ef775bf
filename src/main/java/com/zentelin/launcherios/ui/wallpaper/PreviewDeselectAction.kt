/*
 * Passes the stored position and false to the preview adapter's clickListener.
 */
package com.zentelin.launcherios.ui.wallpaper

class PreviewDeselectAction(private val holder: AdapterWallpaperPreview, private val position: Int) : () -> Unit {
    override fun invoke() {
        holder.clickListener(position, false)
    }
}
