package com.zentelin.launcherios.customView;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public final class NonTouchHorizontalScrollView extends HorizontalScrollView {
    public NonTouchHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes none of its own touches, so dragging does not scroll it.
        return false;
    }
}
