/*
 * draw lays out density rings, step apart, out to maxRadius, and asks the subclass's dotRadius for
 * each ring's dot size. It fits as many dots round each ring as its circumference allows. Each dot
 * is coloured by its angle and its ring, at the given lightness. colorAt searches the circles list
 * that the last draw refilled. paint and hsvValues are created on the first draw and reused
 * afterwards.
 */
package wheelrenderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Draws a colour wheel as rings of colour dots (hue round the ring, saturation outwards) and
 * remembers each dot, so a touch can be turned into the colour under it.
 */
public abstract class ColorWheelRenderer {
    public Paint paint;
    public float[] hsvValues;
    /** x, y, radius and colour of each dot drawn last. */
    public final ArrayList<float[]> circles = new ArrayList<>();

    public final void draw(Canvas canvas, float cx, float cy, float maxRadius, int density, float lightness) {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (hsvValues == null) {
            hsvValues = new float[3];
        }
        circles.clear();
        // max(1, …) avoids dividing by zero when density is 1. For example, maxRadius 100 and
        // density 5 give step 25 and rings at 0, 25, 50, 75 and 100.
        float step = maxRadius / Math.max(1, density - 1);
        for (int layer = 0; layer < density; layer++) {
            float ring = layer * step;
            float dot = dotRadius(step, layer, density);
            // The centre ring holds one dot. Each other ring fits its circumference over the dot
            // diameter plus 5% spacing. For example, ring 50 with dot 12.5 gives 314.16 / 26.25 =
            // 11.97, so 11 dots.
            int count = layer == 0 ? 1 : Math.max(1, (int) (2 * Math.PI * ring / (dot * 2.1f)));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float x = cx + (float) (ring * Math.cos(angle));
                float y = cy + (float) (ring * Math.sin(angle));
                // Hue runs 0 to 360 degrees round the ring. Saturation runs from 0 at the centre
                // to 1 at the rim, so the centre dot is always grey at the given lightness.
                hsvValues[0] = (float) Math.toDegrees(angle);
                hsvValues[1] = layer / (float) Math.max(1, density - 1);
                hsvValues[2] = lightness;
                int color = Color.HSVToColor(hsvValues);
                paint.setColor(color);
                canvas.drawCircle(x, y, dot, paint);
                circles.add(new float[]{x, y, dot, color});
            }
        }
    }

    /** Radius of a dot on the given ring. */
    public abstract float dotRadius(float step, int layer, int density);

    /** The colour of the dot nearest to x, y (white when nothing was drawn yet). */
    public final int colorAt(float x, float y) {
        int color = Color.WHITE;
        float best = Float.MAX_VALUE;
        for (float[] c : circles) {
            // Squared distance is enough for comparing, and on a tie the dot drawn earlier is
            // kept.
            float d = (c[0] - x) * (c[0] - x) + (c[1] - y) * (c[1] - y);
            if (d < best) {
                best = d;
                color = (int) c[3];
            }
        }
        return color;
    }
}
