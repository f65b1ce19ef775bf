package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method for SDK 36;
 * SDK 35's android-all lacks it, so WallpaperManager could not load at all. This empty class lets
 * it load; nothing on SDK 35 calls it.
 */
public final class WallpaperDescription {
}
