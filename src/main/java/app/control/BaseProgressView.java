/*
 * A View base class that keeps a progress value and a filled, round-capped paint, and plays a
 * short scale pulse when progress reaches 100. The constructor builds the pulse animator and sizes
 * the paint's stroke from the screen width. Subclasses draw with getPaint() and getProgress().
 * setProgress only stores a value, while setProgress2 caps it, redraws and may start the pulse.
 */
package app.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zentelin.launcherios.utils.LauncherUtils;

public abstract class BaseProgressView extends View {

    public final Paint paint;
    public final AnimatorSet pulseAnim;
    public int progress;

    public BaseProgressView(Context context) {
        super(context);

        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.17f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.17f)
        );

        scaleAnim.setDuration(200L);
        // With one repeat in REVERSE mode, the view grows to 1.17x over 200 ms and then shrinks
        // back over another 200 ms, so it ends at its normal size.
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnim.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        this.pulseAnim = animatorSet;
        animatorSet.play(scaleAnim);

        // The width is null only when there is no context, and then the stroke width keeps the
        // Paint default.
        Integer width = (context != null) ? LauncherUtils.getScreenWidth(context) : null;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);

        if (width != null) {
            // For example, a 1080 px wide screen gives a stroke of 5.4 px.
            this.paint.setStrokeWidth((width.intValue() / 200.0f));
        }

        this.paint.setColor(Color.parseColor("#e0aaaaaa"));

        Log.d("JBJDBBDDJJ", "draw");
    }

    public final AnimatorSet getAnim() {
        return this.pulseAnim;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(final int progress) {
        this.progress = progress;
    }

    public void setProgress2(final int progress) {
        Log.d("JBJDBBDDJJ", String.valueOf(progress));
        // The check compares against the stored value, which may already be capped. An unchanged
        // value skips both the redraw and the pulse.
        if (this.progress != progress) {
            this.progress = progress;
            if (progress > 100) {
                this.progress = 100;
            }

            invalidate();

            // The pulse depends on the value passed in, so only an exact 100 starts it. A capped
            // 150 redraws at 100 without pulsing.
            if (progress == 100) {
                final AnimatorSet anim = this.pulseAnim;
                // Skipping start while the pulse is running keeps the animation from restarting in
                // the middle.
                if (!anim.isRunning()) {
                    anim.start();
                }
            }
        }
    }
}
