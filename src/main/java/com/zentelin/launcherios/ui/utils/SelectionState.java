/*
 * Mutable index and count pair with a static current slot; the no-argument constructor starts
 * index at -1.
 */
package com.zentelin.launcherios.ui.utils;

public final class SelectionState {

    public static SelectionState current;

    public int index;
    public int count;

    public SelectionState() {
        index = -1;
        count = 0;
    }

    // Leaves both fields at zero.
    public SelectionState(int ignored) { }
}
