/*
 * Forwards bounds, drawing, alpha and colour filter to the up to two drawables held in
 * state.layers. It passes its layers' invalidate and schedule requests on through its own
 * callback. createLayer registers this drawable as the callback and wraps the given drawable, but
 * putting the layer into a slot is up to the caller. getConstantState returns the live state
 * object, not a copy.
 */
package com.zentelin.launcherios.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.dynamic.settings.SizeAdjustListener;

/**
 * An adaptive icon flattened to its two layers (0 background, 1 foreground), each drawn over the
 * whole bounds. The layers live in the shared {@link DrawableState}; each layer's drawable is the
 * layer's target.
 */
public final class TwoLayerDrawable extends Drawable implements Drawable.Callback {
    public final DrawableState state;

    /**
     * A null state gets two empty slots and full alpha. A given state is used as is, not copied.
     */
    public TwoLayerDrawable(DrawableState state) {
        if (state == null) {
            state = new DrawableState();
            state.layers = new SizeAdjustListener[2];
            state.alpha = 255;
        }
        this.state = state;
    }

    /** A layer holding the drawable, which then reports its invalidations to this one. */
    public SizeAdjustListener createLayer(Drawable drawable) {
        drawable.setCallback(this);
        SizeAdjustListener layer = new SizeAdjustListener();
        layer.target = drawable;
        return layer;
    }

    private Drawable layer(int index) {
        SizeAdjustListener layer = state.layers[index];
        // An empty slot and a layer with no target both read as null, and every loop skips null.
        return layer == null ? null : (Drawable) layer.target;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                drawable.setBounds(bounds);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Slot 0 is drawn before slot 1, so the background is painted beneath the foreground.
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                // Bounds are set again before each draw, so a layer resized elsewhere still fills
                // this drawable's bounds.
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for no intrinsic size. With both slots empty the result is -1;
        // with layers 48 and 72 wide it is 72.
        int width = -1;
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                width = Math.max(width, drawable.getIntrinsicWidth());
            }
        }
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        int height = -1;
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                height = Math.max(height, drawable.getIntrinsicHeight());
            }
        }
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // state.alpha records the value, but createLayer does not apply it to a layer made later.
        state.alpha = alpha;
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (int i = 0; i < 2; i++) {
            Drawable drawable = layer(i);
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is returned whatever the layers hold.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
