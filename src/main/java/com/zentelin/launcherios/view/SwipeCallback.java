/*
 * Receives gesture results from SwipeTouchListener: live scroll offsets, resolved swipes, taps,
 * long presses, cancels and the final settle.
 */
package com.zentelin.launcherios.view;

public interface SwipeCallback {

    void onVerticalScroll(float v);

    void onSwipeUp();

    void onSwipeDown();

    void onHorizontalScroll(float v);

    void onSwipeLeft();

    void onSwipeRight();

    void onClick();

    void onLongPress();

    void onCancel();

    void onSwipeSettled();
}
