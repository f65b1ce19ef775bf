/*
 * Empty abstract base extended by the gallery, gradient and solid wallpaper value classes.
 */
package com.zentelin.launcherios.ui.wallpaper.launcher;

public abstract class WallpaperBackground {
    public WallpaperBackground() {
    }
}
