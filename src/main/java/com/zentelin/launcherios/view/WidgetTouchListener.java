package com.zentelin.launcherios.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sees every touch that reaches a hosted app widget.
 */
public interface WidgetTouchListener {
    boolean onTouch(View view, MotionEvent event);
}
