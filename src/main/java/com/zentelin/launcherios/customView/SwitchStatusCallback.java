package com.zentelin.launcherios.customView;

public interface SwitchStatusCallback {
    /**
     * Receives the switch's checked state after a toggle animation ends.
     */
    void onStatusChanged(boolean z);
}
