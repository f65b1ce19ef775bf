/*
 * Turns a downward drag on the list into a translation of the target view once the list is at the
 * top. On release it either dismisses or restores the view through SwipeController. It returns the
 * controller's dragging flag, so events are consumed only while a drag is under way.
 */
package com.zentelin.launcherios.customView;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Receives the controller's bottomAnchored flag: when false the view moves a third of the
     * finger distance, when true it follows the finger.
     */
    public final boolean damped;
    public final View target;
    public final SwipeController owner;
    
    public SwipeTouchListener(SwipeController owner, View target, boolean damped) {
        this.owner = owner;
        this.target = target;
        this.damped = damped;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            if (owner.dragging) {
                SwipeController.restoreView(target);
            }
            owner.dragging = false;
            owner.startY = -1.0F;
        } else if (action == MotionEvent.ACTION_UP) {
            if (owner.dragging) {
                // A fast fling decides first, otherwise the dragged distance does
                if (Math.abs(owner.dragDelta) > 80) {
                    if (owner.dragDelta > 0) {
                        owner.dismissView(target);
                    } else {
                        SwipeController.restoreView(target);
                    }
                } else if (event.getRawY() - owner.startY > owner.screenWidth / 4) {
                    owner.dismissView(target);
                } else {
                    SwipeController.restoreView(target);
                }
            }
            owner.dragging = false;
            owner.startY = -1.0F;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // There is no ACTION_DOWN case, so the first move after a reset sets the start point.
            if (owner.startY == -1.0f) {
                owner.startY = event.getRawY();
            }
            float dragY = event.getRawY() - owner.startY;
            owner.dragDelta = event.getRawY() - owner.lastY;
            owner.lastY = event.getRawY();
            // Dragging starts only while the list is scrolled to the top
            if (owner.scrollOffset == 0 && dragY > 10.0F && !owner.dragging) {
                owner.dragging = true;
            }
            if (owner.dragging) {
                if (!damped) {
                    // A 30 px drag moves the view 10 px.
                    target.setTranslationY(dragY / 3.0F);
                } else {
                    target.setTranslationY(dragY);
                }
            }
        }
        return owner.dragging;
    }
}
