/*
 * Wraps a Bitmap as a Drawable that paints it unscaled at the canvas origin. It reports the
 * bitmap's pixel size as both its intrinsic and its minimum size. Alpha and colour filter calls
 * are accepted but change nothing, and opacity is reported as unknown.
 */
package com.zentelin.launcherios.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class BitmapDrawableWrapper extends Drawable {
    public final Bitmap bitmap;

    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void draw(Canvas c) {
        // Drawn at 0,0 with no Paint and without reading getBounds(), so the bitmap is never
        // stretched to the bounds a view assigns.
        c.drawBitmap(bitmap, 0f, 0f, null);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return bitmap.getHeight();
    }
}
