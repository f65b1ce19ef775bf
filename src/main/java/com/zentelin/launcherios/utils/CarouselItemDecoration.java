/*
 * Rescales every visible RecyclerView child on each draw pass by how far its horizontal centre
 * lies from the parent's centre. The centred child grows to scaleFactor and children further out
 * shrink back to 1.
 */
package com.zentelin.launcherios.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselItemDecoration extends RecyclerView.ItemDecoration {
    public final float scaleFactor;

    public CarouselItemDecoration() {
        this.scaleFactor = 1.1f;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // width is half the parent width, the centre x; f2 is the distance from the centre at
        // which the scale falls back to 1.
        float width = parent.getWidth() / 2.0f;
        float f2 = this.scaleFactor * width;
        int childCount = parent.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = parent.getChildAt(i2);
            // Children closer to the horizontal centre are scaled up towards scaleFactor.
            float scaleValue = (((this.scaleFactor - 1.0f) * (1 - (Math.min(f2, Math.abs(width - ((childAt.getRight() + childAt.getLeft()) / 2.0f))) / f2))) + 1.0f);
            childAt.setScaleX(scaleValue);
            childAt.setScaleY(scaleValue);
        }
    }
}
