/*
 * Applies a change to the stored wallpaper list and pushes the new state to WallpaperViewModel.
 * The list lives as a JSON array of BackgroundPreviewModel in AppSettings.backgroundModel. execute
 * decodes it, then appends the model when index is null or replaces the entry at index, and writes
 * the list back. In viewModelScope it decodes the list again and posts the loading flag, the
 * selected position and the list to the view model.
 */
package com.zentelin.launcherios.ui.wallpaper

import com.zentelin.launcherios.utils.getCustomWallpaperUrl
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zentelin.launcherios.database.item.BackgroundPreviewModel
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.startup.AppSettings
import kotlinx.coroutines.launch

class UpdateItemBackgroundCoroutine(
    private val index: Int?,
    private val model: BackgroundPreviewModel,
    private val viewModel: WallpaperViewModel
) {

    fun execute() {
        val systemThemes = Gson().fromJson(
            AppSettings.backgroundModel,
            Array<BackgroundPreviewModel>::class.java
        ).toMutableList()

        if (index == null) {
            systemThemes.add(model)
        } else {
            // An index outside the list's bounds throws IndexOutOfBoundsException here.
            systemThemes[index] = model
            // A selected replacement clears isSelected on every other entry. For example, with A
            // selected and index 2 replaced by a selected item, A is cleared and selectedIndex
            // becomes 2.
            if (systemThemes[index].isSelected) {
                for (item in systemThemes.withIndex()) {
                    if (item.index != index) {
                        item.value.isSelected = false
                    }
                }
                viewModel.selectedIndex = index
            }
        }

        val jsonArray = Gson().toJson(systemThemes)
        AppSettings.backgroundModel = jsonArray

        val isSelectAll = index == null

        viewModel.viewModelScope.launch {

            val backgroundModel = Gson().fromJson(
                AppSettings.backgroundModel,
                Array<BackgroundPreviewModel>::class.java
            ).toMutableList()

            viewModel.loading.postValue(isSelectAll)

            if (backgroundModel.isNullOrEmpty()) {
                backgroundModel.add(
                    BackgroundPreviewModel(
                        MyApp.appContext!!.getCustomWallpaperUrl() ?: "",
                        MyApp.appContext!!.getCustomWallpaperUrl() ?: "",
                        true
                    )
                )
                viewModel.selectedIndex = 0
                AppSettings.backgroundModel = Gson().toJson(backgroundModel)
            }

            val itemsSelected = backgroundModel.filter { it.isSelected }
            val listOfIndex = itemsSelected.map { (backgroundModel.indexOf(it)) }
            // The first selected entry's position wins; with nothing selected, selectedIndex falls
            // back to 0.
            viewModel.selectedIndex = listOfIndex.firstOrNull() ?: 0
            viewModel.applyResult.postValue(backgroundModel)

        }
    }
}
