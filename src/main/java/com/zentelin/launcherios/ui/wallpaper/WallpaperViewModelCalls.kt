/*
 * Reads the stored wallpaper list from AppSettings as JSON inside viewModelScope. It then
 * publishes the loading flag, sets selectedIndex and posts the list through the view model.
 */
package com.zentelin.launcherios.ui.wallpaper

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zentelin.launcherios.database.item.BackgroundPreviewModel
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.utils.getCustomWallpaperUrl
import kotlinx.coroutines.launch

// WallpaperFm's call that loads the stored wallpaper pairs.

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

        // loading receives isSelectAll itself, so a caller that passes false never switches it on
        // here.
        loading.postValue(isSelectAll)

        if (backgroundModel.isEmpty()) {
            backgroundModel.add(
                BackgroundPreviewModel(
                    MyApp.appContext!!.getCustomWallpaperUrl() ?: "",
                    MyApp.appContext!!.getCustomWallpaperUrl() ?: "",
                    true
                )
            )
            selectedIndex = 0
            // The seeded list is written back, so the next call finds one entry and does not seed
            // again.
            AppSettings.backgroundModel = Gson().toJson(backgroundModel)
        }

        // indexOf returns the first equal entry. For [a, b] with only b selected, listOfIndex is
        // [1] and selectedIndex becomes 1.
        val listOfIndex = backgroundModel.filter { it.isSelected }.map { backgroundModel.indexOf(it) }
        selectedIndex = listOfIndex.firstOrNull() ?: 0
        // selectedIndex is set before the post, so an observer of applyResult reads the index that
        // belongs to this list.
        applyResult.postValue(backgroundModel)
    }
}
