package com.zentelin.launcherios.service;

import app.preview.ActivityResultHandler;
import controlcenter.tiles.RecordScreenResult;

/**
 * Holds the manager for its RecordScreenResult and ActivityResultHandler roles.
 */
public final class ServiceListener implements RecordScreenResult, ActivityResultHandler {
    public final ControlCenterManager manager;

    public ServiceListener(ControlCenterManager manager) {
        this.manager = manager;
    }
}
