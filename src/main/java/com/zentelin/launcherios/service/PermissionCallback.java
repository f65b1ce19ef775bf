/*
 * Dexter single-permission listener that acts for a ControlCenterManager once a permission is
 * granted. Kind 0 reloads the wallpaper. Any other kind toggles screen recording through
 * startScreenService and updates the record tile to match. A denial does nothing. A rationale
 * request simply continues the request.
 */
package com.zentelin.launcherios.service;

import app.controlcenter.ControlCenterView;
import controlcenter.tiles.RecordTile;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class PermissionCallback implements PermissionListener {

    // Selects which permission request this callback answers.
    public final int kind;
    public final ControlCenterManager manager;

    public PermissionCallback(ControlCenterManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override  // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Nothing to do when the permission is denied.
    }

    @Override  // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // Only kind 0 is special-cased. Every other kind value takes the recording path.
        switch (kind) {
            case 0:
                manager.loadWallpaper();
                return;
            default: {
                // manager.recordingActive picks the branch. While recording it sends 3 and marks the
                // tile stopped; otherwise it sends 2 and marks it started.
                boolean recording = manager.recordingActive;
                ControlCenterView controlCenterView = manager.controlCenterView;
                if (recording) {
                    manager.startScreenService(3);
                    // The service command is sent even when the control center view or its record
                    // tile is missing; only the tile update is skipped.
                    if (controlCenterView != null) {
                        RecordTile recordTile = controlCenterView.recordTile;
                        if (recordTile != null) {
                            recordTile.onRecordStopped();
                        }
                    }
                } else {
                    manager.startScreenService(2);
                    if (controlCenterView != null) {
                        RecordTile recordTile = controlCenterView.recordTile;
                        if (recordTile != null) {
                            recordTile.onRecordStarted();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override  // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing straight away lets the system prompt appear again without any explanation
        // screen of this app's own.
        permissionToken.continuePermissionRequest();
    }
}
