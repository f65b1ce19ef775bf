package com.zentelin.launcherios.ui.utils;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;

import callbacks.AdLoadCallback;

public final class StarClickListener implements View.OnClickListener {
    public final AdLoadCallback onStarSelected;
    public final int starIndex;

    public StarClickListener(int starIndex, AdLoadCallback onStarSelected) {
        this.onStarSelected = onStarSelected;
        this.starIndex = starIndex;
    }

    @Override
    public final void onClick(View it) {
        // Reports starIndex, then logs the rating event. This happens on every click, with no
        // debounce.
        this.onStarSelected.invoke(starIndex);
        EventTracker.logEvent("scRating_RateUS_CLICK");

    }
}
