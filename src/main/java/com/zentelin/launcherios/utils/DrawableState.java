/*
 * Shared constant state from which new TwoLayerDrawable instances are built. Both newDrawable
 * overloads ignore the Resources argument and hand over this same object, so every copy shares its
 * layers and settings.
 */
package com.zentelin.launcherios.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.dynamic.settings.SizeAdjustListener;

public final class DrawableState extends Drawable.ConstantState {
    public SizeAdjustListener[] layers;

    public int baseWidth;
    public int baseHeight;
    public boolean autoMirrored;
    public int alpha;
    public boolean dither;
    public boolean constantSize;
    public boolean filterBitmap;
    public int[] themeAttributes;
    public int themeChangingConfigurations;
    public int layerChangingConfigurations;

    @Override
    public final Drawable newDrawable() {
        return new TwoLayerDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new TwoLayerDrawable(this);
    }

    @Override
    public final boolean canApplyTheme() {
        if (this.themeAttributes != null || super.canApplyTheme()) {
            return true;
        }
        // Only the two layers are checked for theme attributes or themeable drawables.
        for (int i = 0; i < 2; i++) {
            // Indexes 0 and 1 are read unconditionally, so layers must hold at least two non-null
            // entries or this throws.
            SizeAdjustListener layer = this.layers[i];
            if (layer.outer != null) {
                return true;
            }
            // A layer target that is not a Drawable makes this cast throw ClassCastException.
            Drawable drawable = (Drawable) layer.target;
            if (drawable != null && drawable.canApplyTheme()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getChangingConfigurations() {
        // ORs both masks, e.g. 0x1 | 0x4 = 0x5, so a change in either the theme or the layer
        // configuration is reported.
        return this.themeChangingConfigurations | this.layerChangingConfigurations;
    }

}
