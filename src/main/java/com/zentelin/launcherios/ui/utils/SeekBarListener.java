/*
 * Adapts seek bar callbacks to two functions: every progress change, made by the user or not, goes
 * to onProgressChanged, and the value when a drag ends goes to onStopTracking.
 */
package com.zentelin.launcherios.ui.utils;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Function1<Integer, Unit> onProgressChanged;

    public final Function1<Integer, Unit> onStopTracking;

    public SeekBarListener(Function1<Integer, Unit> onProgressChanged,
                           Function1<Integer, Unit> onStopTracking) {
        super();
        this.onProgressChanged = onProgressChanged;
        this.onStopTracking = onStopTracking;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        onProgressChanged.invoke(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A null seek bar reports progress 0 instead of throwing.
        Integer arg = seekBar != null ? seekBar.getProgress() : 0;
        onStopTracking.invoke(arg);
    }
}
