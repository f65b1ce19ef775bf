package com.zentelin.launcherios.customView;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class ClickableImageView extends AppCompatImageView {
    public ClickCallback clickListener;

    public ClickableImageView(Context context) {
        super(context);
    }

    /**
     * Fires on every touch event (down, move, up), so one tap can call it several times. The
     * callback is the ClickCallback set by setOnClickIcon.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ClickCallback clickCallback = this.clickListener;
        if (clickCallback != null) {
            clickCallback.onClick(this);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnClickIcon(ClickCallback clickCallback) {
        this.clickListener = clickCallback;
    }
}
