/*
 * Handles the preview toolbar: the left button pops the screen, and the right button shows an
 * interstitial before returning previewModel under "PREVIEW_BACKGROUND" and popping.
 */
package com.zentelin.launcherios.ui.wallpaper.preview

import androidx.core.os.bundleOf
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.ui.base.pop
import dev.norletor.haki.Haki
import app.permission.ToolbarClickCallback

class WallpaperPreviewListener(private val fragment: WallpaperPreviewFm) : ToolbarClickCallback {
    override fun onLeftClick() {
        EventTracker.logEvent("scSetWP_Back")
        pop(fragment)
    }

    override fun onRightClick() {
        // requireActivity throws on a detached fragment, so nothing is shown once it is gone.
        if (fragment.isAdded) {
            // The chosen wallpapers are handed back once the interstitial has finished
            Haki.createPlacement("scSetWP_SetWallpaper_CLICK").interstitial()
                .show(fragment.requireActivity(), null, null, null) {
                    fragment.sendResult(
                        "PREVIEW_BACKGROUND",
                        bundleOf("DATA" to fragment.previewModel)
                    )
                    // The pop comes after the result is sent, so the result is set while the
                    // fragment is still present.
                    pop(fragment)
                }

        }

    }
}
