/*
 * Draws a filled speaker shape and up to three stroked arcs, all sized in hundredths of the screen
 * width. The number of arcs comes from getProgress. The paint from getPaint switches between fill
 * and stroke and is left on fill when drawing ends.
 */
package app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zentelin.launcherios.utils.LauncherUtils;

/**
 * Speaker drawn at the bottom of the volume slider, with up to three sound arcs by the volume.
 */
public final class VolumeIcon extends BaseProgressView {

    public VolumeIcon(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float unit = LauncherUtils.getScreenWidth(getContext()) / 100f;
        float cx = getWidth() / 2f - unit;
        float cy = getHeight() / 2f;
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        Path speaker = new Path();
        speaker.moveTo(cx - 2 * unit, cy - unit);
        speaker.lineTo(cx - unit, cy - unit);
        speaker.lineTo(cx + unit, cy - 2.5f * unit);
        speaker.lineTo(cx + unit, cy + 2.5f * unit);
        speaker.lineTo(cx - unit, cy + unit);
        speaker.lineTo(cx - 2 * unit, cy + unit);
        speaker.close();
        canvas.drawPath(speaker, paint);
        paint.setStyle(Paint.Style.STROKE);
        // This is the ceiling of progress / 33: 0 gives no arc, 1-33 give one, 34-66 two and 67-99
        // three. 100 gives 4, which the loop cuts to 3.
        int arcs = (getProgress() + 32) / 33;
        for (int i = 1; i <= arcs && i <= 3; i++) {
            // The radii grow by 1.2 units (2.2, 3.4, 4.6), each centred on the right edge of the
            // cone.
            float r = unit * (1 + 1.2f * i);
            RectF oval = new RectF(cx + unit - r, cy - r, cx + unit + r, cy + r);
            canvas.drawArc(oval, -45f, 90f, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
