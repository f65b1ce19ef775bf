/*
 * Holds the paints, path and colours for a shadow that fades from a start colour, through a middle
 * step, to a fully transparent end. The static stop arrays are shared by all instances. The
 * constructor sets the colours before it builds the fill paints.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public static final int[] threeStopColors = new int[3];

    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};

    public static final int[] fourStopColors = new int[4];

    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public int startColor;

    public int middleColor;

    public int endColor;

    public final Path path = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint shadowPaint = new Paint();

    public final Paint fillPaint;

    public final Paint fillPaintCopy;

    public ShadowPainter() {
        setShadowColor(-16777216);
        this.transparentPaint.setColor(0);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.fillPaintCopy = new Paint(paint);
    }

    /**
     * Keeps the RGB of color and sets fixed alphas: 68 of 255 at the start, 20 in the middle and 0
     * at the end. The shadow paint takes the start colour. The constructor passes opaque black.
     */
    public final void setShadowColor(int color) {
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.startColor);
    }
}
