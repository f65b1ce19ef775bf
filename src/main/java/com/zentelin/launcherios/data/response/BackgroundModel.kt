/*
 * Holds one wallpaper record read from JSON by Gson field names and converts it into the
 * WallpaperItem type used elsewhere.
 */
package com.zentelin.launcherios.data.response

import androidx.annotation.Keep
import model.WallpaperItem
import com.google.gson.annotations.SerializedName

/**
 * A wallpaper entry as parsed from JSON.
 */
@Keep
data class BackgroundModel(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("name") val name: String,
) {
    /**
     * Throws NumberFormatException when id is not a plain integer string.
     */
    fun toWallpaper(): WallpaperItem {
        return WallpaperItem(
            id.toInt(),
            0,
            url,
            thumbnail
        )
    }
}
