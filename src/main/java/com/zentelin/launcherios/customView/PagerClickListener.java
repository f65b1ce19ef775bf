package com.zentelin.launcherios.customView;

import android.view.View;

import com.zentelin.launcherios.view.HomeScreenCallback;

/**
 * Click listener of the search box in {@link PagerHeaderLayout}; forwards the click
 * to the registered dot pager listener.
 */
public final class PagerClickListener implements View.OnClickListener {
    public final PagerHeaderLayout owner;

    public PagerClickListener(PagerHeaderLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // A click with no listener set is ignored.
        OnDotPagerClickListener listener = owner.dotPagerClickListener;
        if (listener != null) {
            ((HomeScreenCallback) listener).page.onSwipeDown();
        }
    }
}
