package com.zentelin.launcherios.ui;

/**
 * An event whose only flag, loadApp, is constant true. As a result every instance equals every
 * other one and all share the same hash code.
 */
public final class EventReloadData {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventReloadData)) {
            return false;
        }
        ((EventReloadData) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "EventReloadData(loadApp=" + true + ")";
    }
}
