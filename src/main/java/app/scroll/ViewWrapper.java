package app.scroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * iOS-style bounce for the control center's horizontal scroll: a drag past either end moves the
 * content by a third of the finger's travel, and the release springs it back.
 */
public final class ViewWrapper implements View.OnTouchListener {
    public final HorizontalScrollView scrollView;
    public final int kind;
    private float startX;
    private boolean tracking;
    private boolean startSide;

    public ViewWrapper(HorizontalScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : null;
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                tracking = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - startX;
                if (!tracking) {
                    boolean atStart = !scrollView.canScrollHorizontally(-1) && dx > 0;
                    boolean atEnd = !scrollView.canScrollHorizontally(1) && dx < 0;
                    if (!atStart && !atEnd) {
                        startX = event.getX();
                        return false;
                    }
                    tracking = true;
                    startSide = atStart;
                    content.animate().cancel();
                }
                // The drag stays on the side where it began.
                if ((startSide && dx < 0) || (!startSide && dx > 0)) {
                    dx = 0;
                }
                content.setTranslationX(dx / 3f);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                content.animate().translationX(0f).setDuration(250).start();
                return true;
            default:
                return false;
        }
    }
}
