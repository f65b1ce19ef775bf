package com.zentelin.launcherios.customView;

/**
 * Listener passed to {@link SwipeController}.
 */
public interface DismissCallback {
    /**
     * Takes no arguments; SwipeController keeps it in listener.
     */
    void onDismiss();
}
