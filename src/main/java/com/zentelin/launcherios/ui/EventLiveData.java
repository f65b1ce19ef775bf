package com.zentelin.launcherios.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds one process-wide MutableLiveData in a static field, shared by every poster and observer of
 * these events.
 */
public abstract class EventLiveData {
    public static final MutableLiveData liveData = new MutableLiveData();
}
