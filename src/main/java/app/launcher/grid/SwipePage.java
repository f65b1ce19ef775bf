/*
 * Base class for full-screen pages that slide horizontally. Each page stores a current index, a
 * page count and a top margin, and places itself at a translation of -width, 0 or +width.
 * layoutPage sets that state and snaps the page into place; animateToPage animates toward a
 * target; onPageScrolled follows a drag by its offset. Moves between position 0 and 1, and between
 * allPage-2 and allPage-1, are handled as edge cases. Subclasses supply refresh and updateViews
 * and may override the empty hooks.
 */
package app.launcher.grid;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.view.StatusView;
import com.zentelin.launcherios.view.SwipeTouchListener;

import app.dragview.LauncherItemView;

import kotlinx.coroutines.a0_2;

public abstract class SwipePage extends RelativeLayout{
    public int marTop;
    public boolean hidden;

    /**
     * The edge checks use allPage-1 and allPage-2, so layoutPage or setAllPage must set this
     * before the page animates or scrolls.
     */
    public int allPage;

    public int currentPage;

    public int targetPage;

    public SwipeTouchListener swipeListener;

    public StatusView statusView;

    public SwipePage(Context context){
        super(context);
    }

    public void hide(){
        hidden = true;
    }

    public int getMarTop(){
        return marTop;
    }

    public void setHidden(String where, boolean hidden){
        this.hidden = hidden;
    }

    public void onAppAdded(LauncherItemView item){
    }

    public void onAppRemoved(String pkg){
    }

    public void onAppChanged(LauncherItemView item){
    }

    public void onFilterChanged(String key, String value){
    }

    public void onPageSelected(int p){
    }

    public abstract void refresh();

    public abstract void updateViews();

    public void layoutPage(int marTop, int currentPage, int allPage, int position){
        this.marTop = marTop;
        this.currentPage = currentPage;
        this.allPage = allPage;
        // With width 1080, currentPage 0 and position 1 give -1080, equal values give 0, and
        // currentPage 2 gives +1080.
        if (currentPage < position) {
            setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        } else if (currentPage > position) {
            setTranslationX(getResources().getDisplayMetrics().widthPixels);
        } else {
            setTranslationX(0);
        }
    }

    public void onEnter(){
    }

    public void onLeave(){
    }

    public void animateToPage(final int p, int duration){
        targetPage = p;
        // A move from 1 to 0, or from allPage-2 to allPage-1, only animates this page back to 0 if
        // it was displaced. On this path the 200 ms minimum duration does not apply.
        if ((p == 0 && currentPage == 1) || (currentPage == allPage - 2 && p == allPage - 1)) {
            if (this.getTranslationX() != 0) {
                this.animate().translationX(0).setDuration(duration).setInterpolator(a0_2.w(0.35, 0.525, 0.45, 0.875)).start();
            }
            return;
        }
        // Other moves last at least 200 ms, so a duration of 120 becomes 200.
        if (duration < 200) duration = 200;
        ViewPropertyAnimator animator = this.animate();
        int w = this.getResources().getDisplayMetrics().widthPixels;
        // A jump of more than one page sends the page to -width when currentPage < p and to +width
        // otherwise. A page already within 1 px of off screen gets no new translation.
        if (Math.abs(currentPage - p) > 1) {
            if (Math.abs(this.getTranslationX()) < w - 1) {
                if (currentPage < p) {
                    animator.translationX(-w);
                } else {
                    animator.translationX(w);
                }
            }
        } else {
            // Neighbouring or equal targets map to -width, 0 or +width; currentPage 2 with p 3
            // gives -width.
            if (currentPage == p - 1) {
                animator.translationX(-w);
            } else if (currentPage == p) {
                animator.translationX(0);
            } else if (currentPage == p + 1) {
                animator.translationX(w);
            }
        }
        animator.setDuration(duration).setInterpolator(a0_2.w(0.35, 0.525, 0.45, 0.875)).start();
        // A page left with alpha other than 1 is reset to full scale, alpha and vertical position
        // at once, without animation.
        if (this.getAlpha() != 1f) {
            this.setScaleX(1f);
            this.setScaleY(1f);
            this.setAlpha(1f);
            this.setTranslationY(0);
        }
    }

    public void onPageScrolled(float offset, int position){
        // Edge guards: with currentPage 1, position 0 and a positive offset at position 1 are
        // ignored. With currentPage allPage-2, position allPage-1 and a negative offset at that
        // page's own position are ignored.
        if (currentPage != 1) {
            if (currentPage == allPage - 2) {
                if (position == allPage - 1) {
                    return;
                }
                if (position == currentPage && offset < 0) {
                    return;
                }
            }
        } else {
            if (position == 0) {
                return;
            }
            if (position == currentPage && offset > 0) {
                return;
            }
        }
        // When currentPage is one below position, the page moves in from -width: offset 300 on a
        // 1080 wide screen gives -780. An offset of zero or less holds it at -width.
        if (currentPage == position - 1) {
            if (offset > 0) {
                this.setTranslationX(offset - this.getResources().getDisplayMetrics().widthPixels);
            } else {
                this.setTranslationX(-this.getResources().getDisplayMetrics().widthPixels);
            }
        } else if (currentPage == position) {
            // At the first and last pages, drags past the edge move the page at a third of the
            // speed, so offset 300 on page 0 gives 100.
            if (currentPage == 0) {
                if (offset > 0) {
                    this.setTranslationX(offset / 3);
                } else {
                    this.setTranslationX(offset);
                }
            } else if (currentPage == allPage - 1) {
                if (offset < 0) {
                    this.setTranslationX(offset / 3);
                } else {
                    this.setTranslationX(offset);
                }
            } else {
                this.setTranslationX(offset);
            }
        } else if (currentPage == position + 1) {
            if (offset < 0) {
                this.setTranslationX(offset + this.getResources().getDisplayMetrics().widthPixels);
            } else {
                this.setTranslationX(this.getResources().getDisplayMetrics().widthPixels);
            }
        }
    }

    public void setAllPage(int allPage){
        this.allPage = allPage;
    }

    public void setOnSwipeTouchListener(SwipeTouchListener l){
        swipeListener = l;
    }

    public void setStatus(StatusView statusView){
        this.statusView = statusView;
    }
}
