/*
 * Draws the wheel through a replaceable renderer and rings the dot whose colour equals
 * selectedColor. A touch sets selectedColor from the renderer's colorAt, tells every listener and
 * redraws, so the ring follows the finger. Changing the renderer or the density also redraws.
 */
package colordialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorwheel.ColorSelectedListener;

import java.util.ArrayList;

import wheel.SimpleWheelRenderer;
import wheelrenderer.ColorWheelRenderer;

/**
 * The colour wheel of the colour dialog: a touch picks the dot under the finger as selectedColor
 * and tells the listeners.
 */
public final class ColorWheelView extends View {
    public final ArrayList<ColorSelectedListener> listeners = new ArrayList<>();
    public ColorWheelRenderer renderer = new SimpleWheelRenderer();
    public int density = 10;
    public int selectedColor = Color.WHITE;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is square: the height spec is ignored and the height copies the width.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // For a 600 px view the margin is 50 and the wheel radius is 250.
        float margin = size / 12f;
        renderer.draw(canvas, getWidth() / 2f, getHeight() / 2f, size / 2f - margin, density, 1f);
        for (float[] c : renderer.circles) {
            // Each entry's first three values are used as centre and radius and the fourth as
            // colour; the ring is drawn one stroke width outside the dot.
            if ((int) c[3] == selectedColor) {
                ringPaint.setColor(Color.DKGRAY);
                canvas.drawCircle(c[0], c[1], c[2] + ringPaint.getStrokeWidth(), ringPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN keeps MOVE events coming, so listeners hear every move and not
        // only the release.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            selectedColor = renderer.colorAt(event.getX(), event.getY());
            for (ColorSelectedListener listener : listeners) {
                listener.onColorSelected();
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
