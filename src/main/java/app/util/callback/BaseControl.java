/*
 * Base view for control-center blocks. Each block starts transparent and 700 px below its place,
 * and setSliderProgress reveals it in proportion to its speed. A press scales it to 95% and
 * reports it through touchDownResult. deselect restores the scale and calls toggle, which
 * subclasses override along with onUpdate. hideControl animates the block back out and clears
 * active, so that slider progress drives it again.
 */
package app.util.callback;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.controlcenter.TouchDownResult;

/**
 * One block of the control center. It follows the pull-down by its speed, reports a touch-down
 * to the panel (TouchDownResult), and runs its own action, toggle(), when the picked block is
 * released.
 */
public abstract class BaseControl extends RelativeLayout {
    // Distance in px below the rest position from which a hidden block slides in.
    public static final float HIDDEN_OFFSET = 700f;

    // Set while the show animation runs; ResetFlagRunnable clears it at the end.
    public boolean active;
    /**
     * speed scales pull-down progress and must not be zero, because hideControl divides by it.
     */
    public float speed = 1f;
    public float angle;
    public TouchDownResult touchDownResult;

    public BaseControl(Context context) {
        super(context);
        setAlpha(0f);
        setTranslationY(HIDDEN_OFFSET);
    }

    public final void setBaseTouchDownResult(TouchDownResult touchDownResult) {
        this.touchDownResult = touchDownResult;
    }

    /**
     * A press picks this block: it shrinks a little and the panel keeps it until the tap lands or
     * a scroll clears it. Events still pass on to the panel's swipe handler.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchDownResult != null) {
            animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start();
            touchDownResult.onTouchDown(this);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onInterceptTouchEvent(event);
        // With a touchDownResult set, every event is consumed, so the view keeps receiving the
        // gesture. Without one, RelativeLayout decides.
        return touchDownResult != null || super.onTouchEvent(event);
    }

    /**
     * The tap on a picked block: the size comes back and the block runs its action.
     */
    public void deselect() {
        animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
        toggle();
    }

    public void toggle() {
    }

    public void onUpdate() {
    }

    /**
     * Pull-down progress in px: a faster block reaches its place sooner.
     */
    public void setSliderProgress(float progress) {
        // While active is set, the show animation owns the transform, so slider updates are
        // ignored.
        if (active) {
            return;
        }
        // Example: speed 2 and progress 200 give offset 700 - 400 = 300 and shown 1 - 300/700 ≈
        // 0.571, so the scale is 0.8 + 0.114 ≈ 0.914. Progress 350 or more clamps the offset to 0,
        // and the block is then fully shown.
        float offset = Math.max(0f, HIDDEN_OFFSET - progress * speed);
        float shown = 1f - offset / HIDDEN_OFFSET;
        setTranslationY(offset);
        setAlpha(shown);
        setScaleX(0.8f + 0.2f * shown);
        setScaleY(0.8f + 0.2f * shown);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void hideControl() {
        active = false;
        // The hidden distance is 700/speed, for example 350 px at speed 2, so a faster block also
        // hides closer to its place.
        animate().translationY(HIDDEN_OFFSET / speed).alpha(0f).scaleX(0.8f).scaleY(0.8f)
                .setDuration(200L).withEndAction(null).start();
    }
}
