/*
 * Immutable wallpaper choice made of an image path, an original path and a blur flag. Equality,
 * hashing and the text form all use all three fields, so two instances with the same values act as
 * the same key.
 */
package com.zentelin.launcherios.ui.wallpaper.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryWallpaper extends WallpaperBackground {
    public final String path;
    public final String originalPath;
    public final boolean blur;

    public GalleryWallpaper(String path, String originalPath, boolean blur) {
        // Both paths are rejected here when null, which lets hashCode call hashCode on them
        // without a null check.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(originalPath, "originalPath");
        this.path = path;
        this.originalPath = originalPath;
        this.blur = blur;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryWallpaper)) {
            return false;
        }
        GalleryWallpaper galleryWallpaper = (GalleryWallpaper) obj;
        String thisPath = this.path;
        String otherPath = galleryWallpaper.path;
        if (!Intrinsics.areEqual(thisPath, otherPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalPath, galleryWallpaper.originalPath)) {
            return false;
        }
        return this.blur == galleryWallpaper.blur;
    }

    @Override
    public final int hashCode() {
        // Combines as ((path hash × 31) + originalPath hash) × 31 + blur hash, where
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping only blur shifts
        // the result by 6.
        return Boolean.hashCode(this.blur)
                + (this.path.hashCode() * 31 + this.originalPath.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Gallery(path=" + this.path + ", originalPath=" + this.originalPath + ", blur=" + this.blur + ")";
    }
}
