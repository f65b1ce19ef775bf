/*
 * Keeps a SwipeController's scroll state and running scroll offset in step with its RecyclerView,
 * which SwipeTouchListener reads to decide whether a drag may start. When a fling lands exactly at
 * the top, it plays a short bounce on the list.
 */
package com.zentelin.launcherios.customView;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.task.TaskDispatcher;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final SwipeController owner;
    
    public HeaderScrollListener(SwipeController owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.scrollState = newState;
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The offset is the sum of every dy since creation, so it is 0 only while the list is back
        // at its starting top position.
        int newOffset = owner.scrollOffset + dy;
        owner.scrollOffset = newOffset;
        // Bounce when a fling reaches the top of the list
        if (owner.scrollState == RecyclerView.SCROLL_STATE_SETTLING && newOffset == 0 && Math.abs(dy) > 5) {
            RecyclerView target = this.recyclerView;
            // Scrolling up gives a negative dy, so the list moves down by that amount; dy = -30
            // sets translationY to 30 over 250 ms before the end action runs.
            target.animate().translationY(-dy).setDuration(250L).setInterpolator(new DecelerateInterpolator(2.0f)).withEndAction(new TaskDispatcher(this, target, 9)).start();
        }
    }
}
