/*
 * Color helpers: two resolve a theme attribute into a color int, one tests whether a color is
 * light, and one fades a color's alpha and composites it over a background. None of them keeps
 * state.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import o2.b;

public abstract class ThemeColors {
    /**
     * When the resolved value carries a resource id, the color is read from that resource;
     * otherwise its data field is used as the color.
     */
    public static int resolveViewColor(int attrId, View view) {
        TypedValue colorValue = b.c(view.getContext(), attrId, view.getClass().getCanonicalName());

        if (colorValue.resourceId != 0) {
            return ContextCompat.getColor(view.getContext(), colorValue.resourceId);
        }
        return colorValue.data;
    }

    public static int resolveContextColor(Context context, int attrId, int defaultColor) {
        // When the lookup returns null, defaultColor is returned; otherwise a non-zero resource id
        // is read through ContextCompat and a zero id uses the data field directly.
        TypedValue colorValue = b.a(attrId, context);
        Integer color;
        if (colorValue != null) {
            color = colorValue.resourceId != 0 ? ContextCompat.getColor(context, colorValue.resourceId) : colorValue.data;
        } else {
            color = null;
        }
        return color != null ? color.intValue() : defaultColor;
    }

    public static boolean isLightColor(int color) {
        // Fully transparent (0) never counts as light; any other color is light when its relative
        // luminance is above 0.5.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int blendColorAlpha(float alpha, int background, int foreground) {
        // Scales the foreground's own alpha instead of replacing it: alpha 255 with a factor of
        // 0.4 gives 102, and alpha 128 with 0.5 gives 64, before compositing over background.
        int originAlpha = Color.alpha(foreground);
        int newAlpha = Math.round(originAlpha * alpha);
        int blendedColor = ColorUtils.setAlphaComponent(foreground, newAlpha);

        return ColorUtils.compositeColors(blendedColor, background);
    }
}
