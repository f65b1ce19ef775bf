/*
 * Click listener that passes its fixed star index to the callback and then logs a rating event.
 */
package com.zentelin.launcherios.ui.utils;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StarClickListener implements View.OnClickListener {
    public final Function1<Integer, Unit> onStarSelected;
    public final int starIndex;

    public StarClickListener(int starIndex, Function1<Integer, Unit> onStarSelected) {
        this.onStarSelected = onStarSelected;
        this.starIndex = starIndex;
    }

    @Override
    public final void onClick(View it) {
        this.onStarSelected.invoke(starIndex);
        // Logged after the callback, so a callback that throws skips the event.
        EventTracker.logEvent("scRating_RateUS_CLICK");

    }
}
