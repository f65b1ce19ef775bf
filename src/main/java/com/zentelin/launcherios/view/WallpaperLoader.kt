/*
 * Decodes the custom wallpaper on the caller's dispatcher and applies it on the main thread.
 */
package com.zentelin.launcherios.view

import com.zentelin.launcherios.utils.getCustomWallpaperUrl
import android.graphics.BitmapFactory
import com.zentelin.launcherios.injection.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadWallpaperInto(view: HomeScreenView) {
    val file = BitmapFactory.decodeFile(
        MyApp.appContext.getCustomWallpaperUrl()
    )
    // decodeFile returns null for a missing or undecodable file, and then nothing is applied.
    file?.let {
        withContext(Dispatchers.Main) {
            WallpaperPermissionListener(view).applyWallpaper(it)
        }
    }
}
