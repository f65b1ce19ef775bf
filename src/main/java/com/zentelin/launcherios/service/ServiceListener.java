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
     * The record tile closes the panel (the capture consent must not sit under it) and goes the
     * way of gesture 24: the microphone is asked for, then the video starts or stops.
     */
    @Override
    public void onRecordClick() {
        mainActivity.touchListener.onCancel();
        mainActivity.handleAction(24);
    }
}
