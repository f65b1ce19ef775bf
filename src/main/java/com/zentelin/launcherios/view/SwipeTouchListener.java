/*
 * Touch listener that holds the gesture state shared with SwipeGestureListener and the settle
 * task, and passes every event to a GestureDetector. It resets that state on press and records
 * each move's step in deltaX and deltaY. On release it posts the settle task 100 ms later; that
 * task resolves any unfinished scroll and then reports the swipe settled.
 */
package com.zentelin.launcherios.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements WidgetTouchListener {

    public final GestureDetector gestureDetector;
    public final SwipeCallback callback;

    public HomeScreenCallback overlay;

    public float lastRawX, lastRawY;
    /**
     * The step between the two latest ACTION_MOVE events in raw screen pixels; onFling uses its
     * sign.
     */
    public float deltaX, deltaY;
    public OnSwipeTouchListener$VectorTouch touchAxis;
    public boolean scrolling;
    /**
     * The total offset along the locked axis since the gesture began, written by onScroll.
     */
    public float scrollOffset;
    public boolean settling;

    /**
     * Width in pixels, read once at construction; the settle task's thresholds are fractions of
     * it.
     */
    public final int screenWidth;

    public final DeferredActionRunnable settleTask =
            new DeferredActionRunnable(this, 0);

    /**
     * Created without a looper argument, so it posts to the looper of the thread that built this
     * listener.
     */
    public final Handler handler = new Handler();

    public SwipeTouchListener(Context context, SwipeCallback callback) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
        this.callback = callback;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing settling and removing the task stops a settle left from the previous
            // gesture from firing into this one.
            settling = false;
            handler.removeCallbacks(settleTask);

            lastRawX = event.getRawX();
            lastRawY = event.getRawY();

            scrolling = false;
            scrollOffset = 0;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.postDelayed(settleTask, 100);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL && scrolling) {
            // A gesture taken away mid-drag returns the dragged screen to rest.
            callback.onCancel();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            deltaX = event.getRawX() - lastRawX;
            deltaY = event.getRawY() - lastRawY;

            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
        }

        // Whether the event is consumed follows the detector, and its onDown returns true, so the
        // rest of the gesture keeps arriving.
        return gestureDetector.onTouchEvent(event);
    }
}
