package com.zentelin.launcherios.customView;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public final class TouchToggleScrollView extends HorizontalScrollView {
    public boolean touchEnabled;

    public TouchToggleScrollView(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While disabled (the default), it never intercepts, so child views keep the gestures.
        if (!this.touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * true enables interception.
     */
    public void setTouchDis(boolean z) {
        this.touchEnabled = z;
    }
}
