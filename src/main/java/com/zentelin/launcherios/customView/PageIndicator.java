package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class PageIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect;
    public int level;

    public PageIndicator(Context context) {
        super(context);
        this.paint.setColor(-1);
        this.rect = new RectF();
        // Two bars are lit until setStatus is called.
        this.level = 2;
    }

    // Draws four bars of rising height; the first "level" bars are opaque
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is width/19, e.g. 10 px for a 190 px wide view.
        float width = ((float) getWidth()) / 19.0f;
        int i = 0;
        while (i < 4) {
            int i2 = this.level;
            Paint paint2 = this.paint;
            if (i < i2) {
                paint2.setAlpha(255);
            } else {
                // Unlit bars are drawn at alpha 65 of 255.
                paint2.setAlpha(65);
            }
            RectF rectF = this.rect;
            if (i == 0) {
                // Each bar is about 17.7% of the width wide. Tops sit at 61.5, 46.2, 23.1 and 0%
                // of the height, and every bar reaches the bottom.
                rectF.set(0.0f, (((float) getHeight()) * 61.5f) / 100.0f, (((float) getWidth()) * 17.7f) / 100.0f, (float) getHeight());
            } else if (i == 1) {
                rectF.set((((float) getWidth()) * 27.4f) / 100.0f, (((float) getHeight()) * 46.2f) / 100.0f, (((float) getWidth()) * 45.2f) / 100.0f, (float) getHeight());
            } else if (i == 2) {
                rectF.set((((float) getWidth()) * 54.8f) / 100.0f, (((float) getHeight()) * 23.1f) / 100.0f, (((float) getWidth()) * 72.6f) / 100.0f, (float) getHeight());
            } else {
                rectF.set((((float) getWidth()) * 82.3f) / 100.0f, 0.0f, (float) getWidth(), (float) getHeight());
            }
            canvas.drawRoundRect(rectF, width, width, paint2);
            i++;
        }
    }

    /**
     * 4 or more lights every bar, and 0 or less lights none.
     */
    public final void setStatus(int i) {
        this.level = i;
        invalidate();
    }
}
