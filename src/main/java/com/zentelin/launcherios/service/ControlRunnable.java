/*
 * Runnable posted on ServiceControl's handler whose kind picks one of two jobs on the service's
 * shared fields. Kind 0 reads the current configuration and tells the control-center manager which
 * layout to use. Any other kind reselects the media controller to follow from the service's
 * controller list, moves the media callback onto it and pushes its metadata and playback state to
 * the views, or resets the music title when none is selected.
 */
package com.zentelin.launcherios.service;

import android.content.res.Configuration;
import android.media.session.MediaController;
import android.os.Handler;
import android.util.Log;

import java.util.List;

import app.controlcenter.ControlCenterView;
import app.task.TaskRunnable;

public final class ControlRunnable implements Runnable {

    /**
     * 0 for the orientation update, any other value for media-controller selection.
     */
    public final int kind;
    public final ServiceControl control;

    public ControlRunnable(ServiceControl controlService, int i) {
        this.kind = i;
        this.control = controlService;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ServiceControl controlService = this.control;
        switch (i) {
            case 0:

                int[] iArr = new int[2];
                if (controlService.overlayView != null)
                    controlService.overlayView.getLocationOnScreen(iArr);
                // Every other orientation, including undefined, takes the else branch.
                if (controlService.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The flag passed is false in landscape and true otherwise; with no manager
                    // yet the update is skipped.
                    if (controlService.controlCenterManager != null)
                        controlService.controlCenterManager.setLandscape(false);
                    Log.d("TYUOOOOSSS", "LANDSCAPE");
                } else {
                    if (controlService.controlCenterManager != null)
                        controlService.controlCenterManager.setLandscape(true);
                    Log.d("TYUOOOOSSS", "PORTRAIT");
                }

                return;

            default:

                Log.d("TAGNNMNDMMAMA", "f");

                // The callback is unregistered before the scan so it is not left on a controller
                // that gets replaced; the current selection is kept as the scan's starting point.
                if (controlService.mediaController != null)
                    controlService.mediaController.unregisterCallback(controlService.mediaCallback);
                Log.d("TAGNNMNDMMAMA", "g");

                if (controlService.mediaControllers != null) {
                    for (MediaController mediaController : (List<MediaController>) controlService.mediaControllers) {

                        Log.d("TAGNNMNDMMAMA", "h");
                        if (mediaController.getPlaybackState() != null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(mediaController.getPlaybackState());
                            int state = mediaController.getPlaybackState().getState();
                            // Skips states 0 (STATE_NONE), 7 (STATE_ERROR) and -1. An eligible
                            // controller is adopted when none is selected, and afterwards only a
                            // playing one (state 3) replaces it. Example: starting empty with A
                            // paused, B playing, C paused, A is taken, B replaces it and C is
                            // ignored, giving B; if none is playing, an earlier selection stays
                            // even when it is absent from the list.
                            if (state != 0 && state != -1 && state != 7) {
                                Log.d("TAGNNMNDMMAMA", "i");
                                if (controlService.mediaController == null) {
                                    controlService.mediaController = mediaController;
                                } else if (state == 3) {

                                    controlService.mediaController = mediaController;

                                }

                            }

                        }

                    }

                }


                // The callback goes onto whichever controller was chosen; metadata and playback
                // state are pushed only when metadata exists, and the progress runnable restarts
                // only while playing.
                if (controlService.mediaController != null) {

                    controlService.mediaController.registerCallback(controlService.mediaCallback);
                    if ((controlService.mediaController != null ? controlService.mediaController.getMetadata() : null) != null) {

                        controlService.updateMetadata(controlService.mediaController != null ? controlService.mediaController.getMetadata() : null);
                        if ((controlService.mediaController != null ? controlService.mediaController.getPlaybackState() : null) != null) {
                            if (controlService.mediaController != null && controlService.mediaController.getPlaybackState() != null && controlService.mediaController.getPlaybackState().getState() == 3) {
                                Handler handler = controlService.handler;
                                TaskRunnable progressRunnable = controlService.playbackRunnable;
                                if (handler != null)
                                    handler.removeCallbacks(progressRunnable);

                                Handler handler2 = controlService.handler;
                                if (handler2 != null) {
                                    handler2.post(progressRunnable);
                                }
                            }

                            controlService.updatePlaybackState(controlService.mediaController != null ? controlService.mediaController.getPlaybackState() : null);
                        }

                    }

                } else if (controlService.isOverlayReady() && controlService.controlCenterManager != null) {
                    // With no controller at all, the music title is reset, but only once the
                    // overlay is ready and the manager exists.
                    ControlCenterView controlCenterView = controlService.controlCenterManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.resetMusicTitle();
                    }
                }

        }

    }

}
