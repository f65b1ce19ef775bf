/*
 * GestureDetector listener that turns detected gestures into SwipeCallback calls, reading and
 * writing the state it shares with its SwipeTouchListener. onDown clears the axis. onScroll locks
 * an axis once the finger moves past 11 pixels and then streams the offset along that axis.
 * onFling decides the swipe from the total travel and the direction of the last move. Taps and
 * long presses are passed on. The axis that onScroll chooses is read by onFling and by the delayed
 * settle task.
 */
package com.zentelin.launcherios.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeTouchListener touchHandler;

    public SwipeGestureListener(SwipeTouchListener swipeTouchListener) {
        this.touchHandler = swipeTouchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reset the touch axis for next gesture
        touchHandler.touchAxis = OnSwipeTouchListener$VectorTouch.NULL;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Clearing scrolling stops the settle task from resolving this gesture again from
        // scrollOffset.
        touchHandler.scrolling = false;

        if (touchHandler.touchAxis == OnSwipeTouchListener$VectorTouch.HORIZONTAL) {
            float diffX = e2.getRawX() - e1.getRawX();

            // Travel of 20 px or less counts as no swipe: it is reported as a cancel and the fling
            // is not consumed.
            if (Math.abs(diffX) <= 20.0F) {
                touchHandler.callback.onCancel();
                return false;
            }

            if (diffX > 0) {
                // deltaX is the last ACTION_MOVE step from onTouch, so the finger must still be
                // moving the swipe's way at release: overall travel +200 with a last step of -5
                // gives cancel, and a step of 0 still counts.
                if (touchHandler.deltaX >= 0) {
                    touchHandler.callback.onSwipeRight();
                } else {
                    touchHandler.callback.onCancel();
                }
            } else {
                if (touchHandler.deltaX <= 0) {
                    touchHandler.callback.onSwipeLeft();
                } else {
                    touchHandler.callback.onCancel();
                }
            }
        } else if (touchHandler.touchAxis == OnSwipeTouchListener$VectorTouch.VERTICAL) {
            float diffY = e2.getRawY() - e1.getRawY();

            if (Math.abs(diffY) <= 20.0F) {
                touchHandler.callback.onCancel();
                return false;
            }

            if (diffY > 0) {
                if (touchHandler.deltaY >= 0) {
                    touchHandler.callback.onSwipeDown();
                } else {
                    touchHandler.callback.onCancel();
                }
            } else {
                if (touchHandler.deltaY <= 0) {
                    touchHandler.callback.onSwipeUp();
                } else {
                    touchHandler.callback.onCancel();
                }
            }
        } else {
            // No axis was locked, because movement never passed 11 px, so the fling is cancelled.
            touchHandler.callback.onCancel();
            return false;
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While no axis is locked, no scroll offset is reported; the first scroll also enables
        // widget scrolling on the overlay when one is set.
        if (touchHandler.touchAxis == OnSwipeTouchListener$VectorTouch.NULL) {
            if (touchHandler.overlay != null) {
                touchHandler.overlay.enableWidgetScroll();
            }
            touchHandler.scrolling = true;
            float diffY = e2.getRawY() - e1.getRawY();
            float diffX = e2.getRawX() - e1.getRawX();
            if (Math.abs(diffX) > 11 || Math.abs(diffY) > 11) {
                // Equal travel on both axes picks HORIZONTAL: diffX 30 and diffY 30 lock
                // horizontal, while diffX 12 and diffY 30 lock vertical.
                if (Math.abs(diffY) > Math.abs(diffX)) {
                    touchHandler.touchAxis = OnSwipeTouchListener$VectorTouch.VERTICAL;
                } else {
                    touchHandler.touchAxis = OnSwipeTouchListener$VectorTouch.HORIZONTAL;
                }
            }
        } else if (touchHandler.touchAxis == OnSwipeTouchListener$VectorTouch.VERTICAL) {
            // The offset is the total from the gesture start, not the per-call distance; the
            // settle task compares it with the screen width.
            touchHandler.scrollOffset = e2.getRawY() - e1.getRawY();
            touchHandler.callback.onVerticalScroll(touchHandler.scrollOffset);
        } else {
            touchHandler.scrollOffset = e2.getRawX() - e1.getRawX();
            touchHandler.callback.onHorizontalScroll(touchHandler.scrollOffset);
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // overlay may be unset, so it is checked before use.
        if (touchHandler.overlay != null) {
            touchHandler.overlay.enableWidgetScroll();
        }
        touchHandler.callback.onLongPress();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector calls this only after ruling out a double tap, so the click comes
        // slightly after the tap.
        touchHandler.callback.onClick();
        return super.onSingleTapConfirmed(e);
    }
}
