package com.zentelin.launcherios.ui.wallpaper

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zentelin.launcherios.database.item.BackgroundPreviewModel
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.utils.getCustomWallpaperUrl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

// The Kotlin callers' forms of WallpaperViewModel's jobs.

/**
 * Downloads wallpaper index (from url, or the stored list when url is null) into files/wallpaper;
 * true when the file is there.
 */
suspend fun WallpaperViewModel.downloadImage(context: Context, index: Int, url: String?): Any? =
    suspendCoroutineUninterceptedOrReturn { downloadImage(context, index, url, it) }

/**
 * Posts the stored wallpaper pairs to applyResult, as UpdateItemBackgroundCoroutine does after a
 * change: an empty store is seeded with the custom wallpaper, and selectedIndex is the first
 * selected pair (0 when none).
 */
fun WallpaperViewModel.getListItemBackground(isSelectAll: Boolean) {
    viewModelScope.launch {
        val backgroundModel = Gson().fromJson(
            AppSettings.backgroundModel,
            Array<BackgroundPreviewModel>::class.java
        ).toMutableList()

        loading.postValue(isSelectAll)

        if (backgroundModel.isEmpty()) {
            backgroundModel.add(
                BackgroundPreviewModel(
                    MyApp.appContext!!.getCustomWallpaperUrl(),
                    MyApp.appContext!!.getCustomWallpaperUrl(),
                    true
                )
            )
            selectedIndex = 0
            AppSettings.backgroundModel = Gson().toJson(backgroundModel)
        }

        val listOfIndex = backgroundModel.filter { it.isSelected }.map { backgroundModel.indexOf(it) }
        selectedIndex = listOfIndex.firstOrNull() ?: 0
        applyResult.postValue(backgroundModel)
    }
}
