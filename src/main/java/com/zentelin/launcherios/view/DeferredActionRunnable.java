/*
 * Runnable that performs one of three deferred actions, chosen by kind. Kind 0 ends a swipe on a
 * SwipeTouchListener in two passes: the first run turns the released scroll into a swipe or a
 * cancel and reposts itself, and the second run reports the swipe settled. Kind 1 removes the
 * page's library folder from its root layout. Any other kind hides the page's widget view. Kinds
 * other than 0 expect a HomeScreenCallback as target.
 */
package com.zentelin.launcherios.view;

import android.view.View;
import android.view.ViewGroup;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        // The target must be of the type that kind expects; a mismatch throws ClassCastException
        // at the cast.
        switch (kind) {
            case 0:
                SwipeTouchListener swipeTouchListener = (SwipeTouchListener) obj;
                boolean settled = swipeTouchListener.settling;
                SwipeCallback swipeCallback = swipeTouchListener.callback;
                // settling is set before the repost, so the run 250 ms later takes the
                // onSwipeSettled branch; onTouch clears it and removes this same task on the next
                // ACTION_DOWN.
                if (!settled) {
                    // First run: schedule the settle notification and resolve the scroll
                    swipeTouchListener.settling = true;
                    swipeTouchListener.handler.postDelayed(this, 250L);
                    // onFling clears scrolling, so a gesture that ended in a fling is not resolved
                    // here a second time.
                    if (swipeTouchListener.scrolling) {
                        OnSwipeTouchListener$VectorTouch axis = swipeTouchListener.touchAxis;
                        OnSwipeTouchListener$VectorTouch vertical = OnSwipeTouchListener$VectorTouch.VERTICAL;
                        int width = swipeTouchListener.screenWidth;
                        // Any axis other than VERTICAL, including NULL, falls through to the
                        // horizontal thresholds.
                        if (axis == vertical) {
                            float verticalOffset = swipeTouchListener.scrollOffset;
                            // The vertical threshold is a quarter of the screen width, using
                            // integer division: with width 1080 it is 270, so offset 300 gives
                            // down, -300 gives up and 100 gives cancel.
                            if (verticalOffset > width / 4) {
                                swipeCallback.onSwipeDown();
                                return;
                            } else if (verticalOffset < (-width) / 4) {
                                swipeCallback.onSwipeUp();
                                return;
                            } else {
                                swipeCallback.onCancel();
                                return;
                            }
                        }
                        float horizontalOffset = swipeTouchListener.scrollOffset;
                        // The horizontal threshold is half the width: with width 1080, offset 600
                        // gives right, -600 gives left and 400 gives cancel.
                        if (horizontalOffset > width / 2) {
                            swipeCallback.onSwipeRight();
                            return;
                        } else if (horizontalOffset < (-width) / 2) {
                            swipeCallback.onSwipeLeft();
                            return;
                        } else {
                            swipeCallback.onCancel();
                            return;
                        }
                    }
                    return;
                }
                swipeCallback.onSwipeSettled();
                return;
            case 1:
                HomeScreenView page = ((HomeScreenCallback) obj).page;
                ViewGroup rlAll = page.getRlAll();
                kotlin.jvm.internal.Intrinsics.checkNotNull(rlAll);
                rlAll.removeView(page.libraryFolder);
                return;
            default:
                HomeScreenCallback homeScreenCallback = (HomeScreenCallback) obj;
                View view = homeScreenCallback.page.widgetPageView;
                if (view != null) {
                    // The page is hidden and takes no layout space.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    // Reached when widgetPageView has not been assigned yet; this throws instead
                    // of hiding anything.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                    throw null;
                }
        }
    }
}
