/*
 * Click listener that runs the action only when at least intervalMillis has passed since the last
 * accepted click, measured on the monotonic clock that counts from boot.
 */
package com.zentelin.launcherios.ui.utils;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {


    public final long intervalMillis;

    public final Function0<Unit> action;

    public long lastClickTime;

    public DebouncedClickListener(long intervalMillis,
                                  Function0<Unit> action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if ((now - lastClickTime) < intervalMillis) {
            return;
        }
        action.invoke();
        // Stamped after the action returns, so the quiet interval starts when the action finishes.
        lastClickTime = SystemClock.elapsedRealtime();

    }


}
