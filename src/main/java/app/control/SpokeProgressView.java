/*
 * Draws a centre dot and, once progress is above zero, eight spokes around it whose length grows
 * with progress. All sizes scale with the screen width, and drawing uses the BaseProgressView
 * paint, whose colour setColor replaces.
 */
package app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import com.zentelin.launcherios.utils.LauncherUtils;

public final class SpokeProgressView extends BaseProgressView {

    public SpokeProgressView(Context context) {
        super(context);
    }

    public final void setColor(int color) {
        getPaint().setColor(color);
    }

    @Override
    public void setProgress2(final int progress) {
        super.setProgress2(progress);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final float maxWidth = LauncherUtils.getScreenWidth(getContext());
        // For example, a screen 1080 px wide gives a dot radius of 21.6 px.
        final float radius = 4 * maxWidth / 200.0f;
        // Spoke length: progress 100 on a 1080 px wide screen gives 17.28 px, and progress 0 gives
        // no spokes.
        final float floatRadius = getProgress() * maxWidth * 1.6f / 10000.0f;

        canvas.drawCircle(getWidth() / 2.0f,
                getHeight() / 2.0f,
                radius,
                getPaint());

        Log.d("TGEJJDJJAJAA", "c");

        if (floatRadius > 0.0f) {
            Log.d("TGEJJDJJAJAA", "b");
            canvas.save();

            // Draws eight spokes around the centre, one every 45 degrees.
            for (int i = 0; i < 359; i += 45) {
                Log.d("TGEJJDJJAJAA", "a");
                // The rotations add up and are not reset inside the loop. The totals 0, 45, 135,
                // 270, 450, 675, 945 and 1260 degrees still land on eight different multiples of
                // 45.
                canvas.rotate((float) i, ((float) getWidth() / 2.0f), ((float) getHeight() / 2.0f));
                // Each spoke starts 1.1% of the width above the dot and runs outwards.
                final float lineStart = (getHeight() / 2.0f - radius) - maxWidth * 1.1f / 100.0f;
                canvas.drawLine(((float) getWidth() / 2.0f),
                        lineStart,
                        ((float) getWidth() / 2.0f),
                        (lineStart - floatRadius),
                        getPaint());
            }

            // Undoes the built-up rotation so later drawing is not turned.
            canvas.restore();
        }

    }
}
