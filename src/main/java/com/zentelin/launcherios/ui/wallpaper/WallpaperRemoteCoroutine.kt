/*
 * Loads the wallpaper catalogue for the picker and posts it to WallpaperViewModel.downloadedImage.
 * execute asks ApiClient.apiService for the wallpapers and converts each with toWallpaper. It puts
 * them behind a leading entry built from bg_add_item with first argument -1. If any Exception
 * escapes the fetch or conversion, it logs the error and posts a built-in list instead: the same
 * leading entry followed by seventeen bundled previews. The observer therefore receives a list
 * whether or not the fetch succeeds.
 */
package com.zentelin.launcherios.ui.wallpaper

import android.util.Log
import app.data.ApiClient
import ios.launcher.launcherios.iphone.R
import model.WallpaperItem

class WallpaperRemoteCoroutine(private val viewModel: WallpaperViewModel) {

    suspend fun execute() {
        try {
            val highlights = ApiClient.apiService.getWallpapers()
            val listWallpaper = ArrayList<WallpaperItem>()
            // The bg_add_item entry goes first in both branches, so it always sits at position 0
            // ahead of the other items.
            listWallpaper.add(
                WallpaperItem(
                    -1,
                    R.drawable.bg_add_item,
                    null,
                    null
                )
            )
            // The fetched items keep the order in which the service returned them.
            listWallpaper.addAll(highlights.map { it.toWallpaper() })
            // postValue hands the list to the main thread, so it can be called from whichever
            // thread this suspend function runs on.
            viewModel.downloadedImage.postValue(listWallpaper)
        } catch (e: Exception) {
            // A null localizedMessage is logged as an empty string.
            Log.d("Error load Wallpaper", e.localizedMessage ?: "")
            e.printStackTrace()

            // The fallback keeps the same shape as the success list: the add entry first, then
            // bundled items in place of fetched ones.
            val listWallpaper = ArrayList<WallpaperItem>()
            listWallpaper.add(
                WallpaperItem(
                    -1,
                    R.drawable.bg_add_item,
                    null,
                    null
                )
            )
            // Bundled previews use first arguments 0 through 16, each one less than its drawable's
            // number; for example, 4 pairs with bg_ios_preview_5.
            listWallpaper.add(
                WallpaperItem(
                    0,
                    R.drawable.bg_ios_preview_1,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    1,
                    R.drawable.bg_ios_preview_2,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    2,
                    R.drawable.bg_ios_preview_3,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    3,
                    R.drawable.bg_ios_preview_4,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    4,
                    R.drawable.bg_ios_preview_5,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    5,
                    R.drawable.bg_ios_preview_6,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    6,
                    R.drawable.bg_ios_preview_7,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    7,
                    R.drawable.bg_ios_preview_8,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    8,
                    R.drawable.bg_ios_preview_9,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    9,
                    R.drawable.bg_ios_preview_10,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    10,
                    R.drawable.bg_ios_preview_11,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    11,
                    R.drawable.bg_ios_preview_12,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    12,
                    R.drawable.bg_ios_preview_13,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    13,
                    R.drawable.bg_ios_preview_14,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    14,
                    R.drawable.bg_ios_preview_15,
                    null,
                    null
                )
            )
            listWallpaper.add(
                WallpaperItem(
                    15,
                    R.drawable.bg_ios_preview_16,
                    null,
                    null
                )
            )
            // This is the last bundled preview, argument 16 with bg_ios_preview_17, which makes
            // eighteen entries in all counting the add entry.
            listWallpaper.add(
                WallpaperItem(
                    16,
                    R.drawable.bg_ios_preview_17,
                    null,
                    null
                )
            )

            // Posted through the same downloadedImage field as the success path.
            viewModel.downloadedImage.postValue(listWallpaper)

        }
    }
}
