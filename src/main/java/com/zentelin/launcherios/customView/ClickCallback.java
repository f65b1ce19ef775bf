package com.zentelin.launcherios.customView;

import android.view.View;

public interface ClickCallback {
    /**
     * Receives the touched view. ClickableImageView calls it on every touch event.
     */
    void onClick(View view);
}
