/*
 * Touch listener that shrinks a view to 90% on press and restores it on release, on cancel or when
 * the finger leaves the view. An in-bounds release runs the action at most once per
 * intervalMillis. It returns true except when the finger is outside the bounds recorded at press.
 */
package com.zentelin.launcherios.ui.utils;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PressScaleTouchListener implements View.OnTouchListener {

    public final Function0<Unit> action;
    public Rect bounds;
    public long lastClickTime;

    public final long intervalMillis;

    public PressScaleTouchListener( long intervalMillis ,  Function0<Unit> action) {
        super();
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");

        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            // Bounds are saved in parent coordinates, the same frame as the view's left and top.
            this.bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.setScaleX(0.9f);
            v.setScaleY(0.9f);
        } else {
            Rect currentBounds = this.bounds;
            if (currentBounds != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(currentBounds);
                // Event x and y are view-local, so adding left and top moves them into the bounds'
                // frame; left 100 with x 20 tests 120. Outside means no action and false is
                // returned.
                if (!currentBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    return false;
                }
            }

            if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
            }

            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                long now = SystemClock.elapsedRealtime();
                if ((now - lastClickTime) < intervalMillis) {
                    return true;
                }
                // Unlike DebouncedClickListener, the stamp is taken before the action runs.
                lastClickTime =  SystemClock.elapsedRealtime();
                action.invoke();
            }
        }
        return true;
    }
}
