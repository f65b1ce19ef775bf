/*
 * Forwards events from the active media session to ServiceControl. Metadata and playback changes
 * are passed on only while control still holds a controller. While progress tracking is on, a
 * playing state restarts the playback runnable on control's handler. When the session ends, the
 * callback unregisters itself, clears the controller and, if the control center is showing, resets
 * its music title.
 */
package com.zentelin.launcherios.service;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;

import app.controlcenter.ControlCenterView;
import app.task.TaskRunnable;

public final class ServiceMediaCallback extends MediaController.Callback {
    public final ServiceControl control;

    public ServiceMediaCallback(ServiceControl control) {
        this.control = control;
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // Null metadata is ignored, so the last track info shown stays in place.
        if (mediaMetadata != null) {
            ServiceControl serviceControl = this.control;
            MediaController mediaController = serviceControl.mediaController;
            if (mediaController != null) {
                serviceControl.updateMetadata(mediaMetadata);
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        if (playbackState != null) {
            ServiceControl serviceControl = this.control;
            MediaController mediaController = serviceControl.mediaController;
            if (mediaController != null) {
                serviceControl.updatePlaybackState(playbackState);
                // 3 is PlaybackState.STATE_PLAYING
                if (serviceControl.trackingProgress && playbackState.getState() == 3) {
                    Handler handler = serviceControl.handler;
                    TaskRunnable taskRunnable = serviceControl.playbackRunnable;
                    if (handler != null) {
                        handler.removeCallbacks(taskRunnable);
                    }
                    Handler handler2 = serviceControl.handler;
                    if (handler2 != null) {
                        handler2.post(taskRunnable);
                    }
                }
            }
        }
    }

    @Override
    public final void onSessionDestroyed() {
        super.onSessionDestroyed();
        ServiceControl serviceControl = this.control;
        MediaController mediaController = serviceControl.mediaController;
        if (mediaController != null) {
            if (mediaController != null) {
                mediaController.unregisterCallback(this);
            }
            // Clearing the reference turns the other callbacks here and ControlCenterActions'
            // media handling into no-ops until a new controller is set.
            serviceControl.mediaController = null;
            if (!serviceControl.isControlCenterShowing()) {
                return;
            }
            ControlCenterManager controlCenterManager = serviceControl.controlCenterManager;
            if (controlCenterManager != null) {
                ControlCenterView controlCenterView = controlCenterManager.controlCenterView;
                if (controlCenterView != null) {
                    controlCenterView.resetMusicTitle();
                }
            }
        }
    }
}
