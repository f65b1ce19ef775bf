/*
 * Immutable single-int wallpaper value with a fixed catalogue; equality and hashing depend on that
 * int alone.
 */
package com.zentelin.launcherios.ui.wallpaper.launcher;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SolidColor extends WallpaperBackground {
    /**
     * Eighteen entries; the last equals the end value of the final GradientColor pair rather than
     * its start, and the other seventeen match the gradient start values in the same order.
     */
    public static final List<SolidColor> colors = CollectionsKt.listOf(new SolidColor[]{new SolidColor(-14894081), new SolidColor(-9923340), new SolidColor(-6985729), new SolidColor(-4566017), new SolidColor(-37430), new SolidColor(-298359), new SolidColor(-30605), new SolidColor(-219051), new SolidColor(-274835), new SolidColor(-1969321), new SolidColor(-5447082), new SolidColor(-7932525), new SolidColor(-7955849), new SolidColor(-8746046), new SolidColor(-8492917), new SolidColor(-8489903), new SolidColor(-1), new SolidColor(-14671840)});

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColor)) {
            return false;
        }
        return this.color == ((SolidColor) other).color;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so SolidColor(-1) hashes to -1.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SolidColor(color=");
        return sb.append(this.color).append(")").toString();
    }

    public SolidColor(int color) {
        this.color = color;
    }

    public final int color;
}
