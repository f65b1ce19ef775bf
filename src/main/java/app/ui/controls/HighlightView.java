/*
 * Draws a translucent rounded bar along one edge of the view, chosen by position: 0 and any
 * unknown value give the right edge, 1 the top, 2 the bottom and 3 the left. setPosition and
 * setColor change the edge or the shared paint and call invalidate, so onDraw repaints with the
 * new state. The constructor also builds a one-second animator from 0 to 200 that feeds
 * ViewAnimationListener; it runs only when something calls start on it.
 */
package app.ui.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.zentelin.launcherios.utils.LauncherUtils;

import app.ui.motion.ViewAnimationListener;

public final class HighlightView extends View {

    public static final int DEFAULT_POSITION = 0;

    public final Paint paint;

    public int position;

    /**
     * Thickness of the bar in pixels, 1/70 of the screen width, so a 1080-pixel-wide screen gives
     * about 15.4.
     */
    public float indicatorSize;

    public final ValueAnimator animator;

    public HighlightView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor("#90afd8f7"));
        indicatorSize = LauncherUtils.getScreenWidth(getContext()) / 70f;

        animator = ValueAnimator.ofFloat(0.0f, 200.0f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ViewAnimationListener(this, 1, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corner radius is recomputed on every draw as 1/50 of the screen width, 21.6 pixels on a
        // 1080-pixel screen.
        float radius = LauncherUtils.getScreenWidth(getContext()) / 50f;
        switch (position) {
            case 0:
            default:
                Log.d("TAGBVNNNMKDKKF", "d");
                Log.d("TAGBVNNNMKDKKF", String.valueOf(getWidth()-indicatorSize));
                // Strip indicatorSize wide against the right edge, running the full height;
                // position 0 and any value other than 1 to 3 end up here.
                canvas.drawRoundRect(getWidth()-indicatorSize, 0, getWidth(), getHeight(), radius, radius, paint);
                break;
            case 1:
                Log.d("TAGBVNNNMKDKKF", "a");
                canvas.drawRoundRect(0, 0, getWidth(), indicatorSize, radius, radius, paint);
                break;
            case 2:
                Log.d("TAGBVNNNMKDKKF", "b");
                canvas.drawRoundRect(0, getHeight()-indicatorSize, getWidth(), getHeight(), radius, radius, paint);
                break;
            case 3:
                Log.d("TAGBVNNNMKDKKF", "c");
                canvas.drawRoundRect(0, 0, indicatorSize, getHeight(), radius, radius, paint);
                break;
        }
    }

    public final void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
