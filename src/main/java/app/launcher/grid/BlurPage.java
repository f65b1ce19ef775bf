/*
 * Adds a blur overlay to swipe pages. The overlay fades with the page's horizontal translation
 * while scrolling and shows fully when the target is the first or last position. setViewBlur must
 * be called before animateToPage or onPageScrolled, because both dereference the overlay. Touches
 * go to the swipe listener first, if there is one.
 */
package app.launcher.grid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.github.mmin18.widget.RealtimeBlurView;

import app.task.TaskRunnable;

public abstract class BlurPage extends SwipePage{
    public static final int defaultPage = 0;
    public RealtimeBlurView blurView;

    public LazyBlurImageView overlay;

    public BlurPage(Context context){
        super(context);
        // A click listener that does nothing makes the page clickable, so the page consumes taps
        // and they do not reach views behind it.
        setOnClickListener(EmptyClickListener.INSTANCE);
    }

    @Override
    public void animateToPage(int p, int duration){
        super.animateToPage(p, duration);
        // Targets 0 and allPage-1 fade the overlay in. Any other target fades it out and runs a
        // TaskRunnable for this page when the fade ends.
        if (p == 0 || p == allPage - 1) {
            overlay.animate().setDuration(duration).alpha(1).start();
        } else {
            overlay.animate().setDuration(duration).alpha(0).withEndAction(new TaskRunnable(this, 26)).start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        try {
            if (swipeListener != null) {
                swipeListener.onTouch(this, event);
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception ignored) {
            // An exception from the listener or from dispatch returns false, which reports the
            // event as not handled.
            return false;
        }
    }

    @Override
    public void onPageScrolled(float offset, int position){
        super.onPageScrolled(offset, position);
        // While scrolling through positions 2 to allPage-3, the overlay is hidden.
        if (position > 1 && position < allPage - 2 && overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
        }
        // A page that is already a full width off screen leaves the overlay as it is.
        if (Math.abs(getTranslationX()) >= getResources().getDisplayMetrics().widthPixels - 1) return;
        // Skips drags past the outer edge: a positive offset on page 0, or a negative offset on
        // any other current page.
        if (currentPage == position && (currentPage == 0 ? offset > 0 : offset < 0)) return;
        // Alpha is the on-screen fraction of the page: width 1080 with translation 540 gives
        // (1080-540)/1080 = 0.5. Values under 0.05 snap to 0 and values over 0.95 snap to 1.
        float alpha = (getResources().getDisplayMetrics().widthPixels - Math.abs(getTranslationX())) /
                (float) getResources().getDisplayMetrics().widthPixels;
        if (alpha < 0.05f) {
            alpha = 0;
        } else if (alpha > 0.95f) {
            alpha = 1;
        }
        overlay.setAlpha(alpha);
        if (alpha == 0) {
            if (overlay.getVisibility() == View.VISIBLE) overlay.setVisibility(View.GONE);
        } else {
            if (overlay.getVisibility() == View.GONE) overlay.setVisibility(View.VISIBLE);
        }
    }

    public void setViewBlur(LazyBlurImageView overlay){
        this.overlay = overlay;
    }
}
