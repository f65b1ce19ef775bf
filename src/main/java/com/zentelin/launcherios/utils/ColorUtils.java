/*
 * Static helpers only; the private constructor prevents instances. Color.alpha takes the top byte:
 * 0x80FFFFFF gives 128 and counts as transparent, while 0xFF000000 gives 255 and does not.
 */
package com.zentelin.launcherios.utils;

import android.graphics.Color;

/** Colour checks of the widget cards. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** True when the colour is not fully opaque: a card in such a colour casts no shadow. */
    public static boolean isTransparentColor(int color) {
        return Color.alpha(color) < 255;
    }
}
