package com.zentelin.launcherios.service;

import app.preview.ActivityResultHandler;
import controlcenter.tiles.RecordScreenResult;

/**
 * Holds the manager for its RecordScreenResult and ActivityResultHandler roles.
 */
public final class ServiceListener implements RecordScreenResult, ActivityResultHandler {
    public final ControlCenterManager mainActivity;

    public ServiceListener(ControlCenterManager manager) {
        this.mainActivity = manager;
    }

    /**
     * A tap on the recording tile goes the way of gesture 24: with the microphone granted, the
     * video stops.
     */
    @Override
    public void onRecordClick() {
        mainActivity.handleAction(24);
    }
}
