package com.zentelin.launcherios.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import search.SearchActionListener;

/**
 * iOS-style bounce for a scroll view: a drag past the top or the bottom moves the content by a
 * third of the finger's travel, and the release springs it back. The listener {@code i} hears each
 * state change (see {@link SearchActionListener}).
 */
public final class OverScrollDecor implements View.OnTouchListener {
    public static final int IDLE = 0;
    public static final int DRAG_START_SIDE = 1;
    public static final int DRAG_END_SIDE = 2;
    public static final int BOUNCE_BACK = 3;

    public final ScrollView scrollView;
    public SearchActionListener i;
    public int state = IDLE;
    private float startY;
    private boolean tracking;

    public OverScrollDecor(ScrollView scrollView) {
        this.scrollView = scrollView;
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(this);
    }

    private View content() {
        return scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : null;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (i != null && old != newState) {
            i.onSwipeEnd(old, newState);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                tracking = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - startY;
                if (!tracking) {
                    boolean atTop = !scrollView.canScrollVertically(-1) && dy > 0;
                    boolean atBottom = !scrollView.canScrollVertically(1) && dy < 0;
                    if (!atTop && !atBottom) {
                        startY = event.getY();
                        return false;
                    }
                    tracking = true;
                    content.animate().cancel();
                    setState(atTop ? DRAG_START_SIDE : DRAG_END_SIDE);
                }
                // The drag stays on the side where it began.
                if ((state == DRAG_START_SIDE && dy < 0) || (state == DRAG_END_SIDE && dy > 0)) {
                    dy = 0;
                }
                content.setTranslationY(dy / 3f);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                setState(BOUNCE_BACK);
                content.animate().translationY(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        content.animate().setListener(null);
                        if (state == BOUNCE_BACK) {
                            setState(IDLE);
                        }
                    }
                }).start();
                return true;
            default:
                return false;
        }
    }
}
