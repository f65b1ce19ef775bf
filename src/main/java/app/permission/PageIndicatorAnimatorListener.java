/*
 * Attached to a ValueAnimator that yields Integer values. Each frame writes the value into the
 * indicator and asks for the matching refresh: a size change needs a new layout, while a colour
 * change only needs a redraw.
 */
package app.permission;

import android.animation.ValueAnimator;

/**
 * Steps a PageIndicator's animation: kind 0 sets its width, any other kind its fill colour.
 */
public final class PageIndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PageIndicator indicator;
    public final int kind;

    public PageIndicatorAnimatorListener(PageIndicator indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast fails unless the animator produces Integers, as ofInt and ofArgb do.
        int value = (Integer) animation.getAnimatedValue();
        if (kind == 0) {
            indicator.currentSize = value;
            indicator.requestLayout();
        } else {
            indicator.paint.setColor(value);
            indicator.invalidate();
        }
    }
}
