/*
 * Holds the state that the touch and scroll listeners it installs on the list both read and write.
 * startY = -1 means no drag has a start point yet. Only dismissView and restoreView move the view,
 * each with a 250 ms decelerating animation.
 */
package com.zentelin.launcherios.customView;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.task.TaskRunnable;

/**
 * Manages scroll offset, drag state, and coordination between {@link SwipeTouchListener}
 * and {@link HeaderScrollListener} to implement vertical swipe-to-dismiss behavior.
 */
public final class SwipeController {
    public float dragDelta;
    public boolean dragging = false;
    public final DismissCallback listener;
    public float lastY;
    public float startY;
    public int scrollOffset;
    public final int screenWidth;
    public int scrollState;
    public final boolean bottomAnchored;
    
    public SwipeController(RecyclerView recyclerView, View container, boolean bottomAnchored, DismissCallback listener) {
        // With the overscroll edge effect off, the bounce and drag translations are the only
        // feedback at the list's edges.
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        this.bottomAnchored = bottomAnchored;
        this.listener = listener;
        screenWidth = container.getResources().getDisplayMetrics().widthPixels;
        startY = -1.0f;
        recyclerView.addOnScrollListener(new HeaderScrollListener(this, recyclerView));
        recyclerView.setOnTouchListener(new SwipeTouchListener(this, container, bottomAnchored));
    }
    
    public static void restoreView(View view) {
        view.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(250L).start();
    }

    public void dismissView(View view) {
        if (!bottomAnchored) {
            restoreView(view);
        } else {
            // A bottom-anchored view slides down by its full height, and then a TaskRunnable built
            // with this controller runs; otherwise a dismiss only springs the view back.
            view.animate().translationY(view.getHeight()).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(250L).withEndAction(new TaskRunnable(this, 11)).start();
        }
    }
}
