/*
 * Smooth scroller for RecyclerView that scrolls more slowly by raising the time spent per pixel.
 */
package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public SlowSmoothScroller(Context context) {
        super(context);
    }
    
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is 80 ms per inch; at 480 dpi that is about 0.167 ms per pixel, so 1000 px takes
        // about 167 ms.
        return 80.0f / displayMetrics.densityDpi;
    }
    
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }
}
