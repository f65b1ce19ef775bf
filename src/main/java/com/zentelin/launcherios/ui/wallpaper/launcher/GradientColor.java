/*
 * Immutable two-int gradient wallpaper value with a fixed catalogue of choices; equality and
 * hashing use both ints in order, so a pair and its reverse are different values.
 */
package com.zentelin.launcherios.ui.wallpaper.launcher;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GradientColor extends WallpaperBackground {
    /**
     * Eighteen pairs in a fixed order; the sixteenth repeats one value for both ends, and the
     * first seventeen start values are also the first seventeen SolidColor entries.
     */
    public static final List<GradientColor> colors = CollectionsKt.listOf(new GradientColor[]{new GradientColor(-14894081, -15634279), new GradientColor(-9923340, -12757362), new GradientColor(-6985729, -10928487), new GradientColor(-4566017, -9424231), new GradientColor(-37430, -6733191), new GradientColor(-298359, -6994863), new GradientColor(-30605, -6729403), new GradientColor(-219051, -6921165), new GradientColor(-274835, -6981056), new GradientColor(-1969321, -8155853), new GradientColor(-5447082, -10519505), new GradientColor(-7932525, -11628714), new GradientColor(-7955849, -13814744), new GradientColor(-8746046, -12959140), new GradientColor(-8492917, -14541787), new GradientColor(-8489903, -8489903), new GradientColor(-1, -4342339), new GradientColor(-14671839, -14671840)});

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradientColor)) {
            return false;
        }
        GradientColor gradientColor = (GradientColor) other;
        return this.startColor == gradientColor.startColor && this.endColor == gradientColor.endColor;
    }

    @Override
    public final int hashCode() {
        // Example: start 1 and end 2 give 1 × 31 + 2 = 33, while start 2 and end 1 give 2 × 31 + 1
        // = 63.
        return Integer.hashCode(this.endColor) + (Integer.hashCode(this.startColor) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GradientColor(startColor=");
        sb.append(this.startColor);
        sb.append(", endColor=");
        return sb.append(this.endColor).append(")").toString();
    }

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Both ends are final and public, so a catalogue entry cannot change after the list is built.
     */
    public final int startColor;
    public final int endColor;
}
