package model

/**
 * A wallpaper tile: a bundled drawable (imageRes), or a remote image shown from imagePath, else
 * from imageSource. Id -1 is the add tile.
 */
data class WallpaperItem(
    @JvmField val id: Int,
    @JvmField val imageRes: Int,
    @JvmField val imagePath: String?,
    @JvmField val imageSource: String?
)
