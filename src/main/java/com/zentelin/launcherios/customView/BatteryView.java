/*
 * Paints a battery icon scaled to the view's bounds: a translucent white rounded outline, a nub on
 * the right, and an inner bar whose width follows level. Setting the public level or charging
 * fields triggers nothing, so a caller must invalidate the view for a change to show.
 */
package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Battery outline filled to the level (0-100): green while charging, red at 20 or less.
 */
public final class BatteryView extends View {
    public int level = 100;
    public boolean charging;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // All sizes come from the bounds: a 48x24 view gets a stroke of 2, a nub 4 wide and a
        // corner radius of 4.8.
        float stroke = h / 12f;
        float tip = w / 12f;
        float radius = h / 5f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#a0ffffff"));
        RectF body = new RectF(stroke, stroke, w - tip - stroke, h - stroke);
        canvas.drawRoundRect(body, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - tip, h / 3f, w, h * 2 / 3f, paint);
        // Charging takes precedence over the low colour, so a charging battery at 10 is drawn
        // green.
        int color = charging ? Color.parseColor("#34c759") : level <= 20 ? Color.parseColor("#ff3b30") : Color.WHITE;
        paint.setColor(color);
        float inset = stroke * 2;
        // Level is clamped first, so 150 draws full and -5 draws empty. A body 30 wide with an
        // inset of 4 leaves 22 px of track, which is 11 px at level 50.
        float fill = (body.width() - 2 * inset) * Math.max(0, Math.min(100, level)) / 100f;
        canvas.drawRoundRect(new RectF(body.left + inset, body.top + inset, body.left + inset + fill, body.bottom - inset), radius / 2, radius / 2, paint);
    }
}
