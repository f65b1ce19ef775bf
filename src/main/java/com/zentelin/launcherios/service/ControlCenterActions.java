/*
 * Carries out control-center actions against the shared ServiceControl. setFlashlight swaps the
 * first tile's icon and runs its background transition forward or back. handleMediaAction turns an
 * action string into a transport command on the current media session. Both methods read all their
 * state through control and do nothing when a needed piece (manager, view, tile, controller or
 * playback state) is null.
 */
package com.zentelin.launcherios.service;

import android.graphics.drawable.TransitionDrawable;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import callback.MusicControlResult;
import app.controlcenter.ControlCenterView;
import controlcenter.tiles.TransitionTile;

import com.zentelin.launcherios.ads.EventTracker;

import ios.launcher.launcherios.iphone.R;

public final class ControlCenterActions implements MusicControlResult {
    /**
     * Shared service state read on every call, so both methods see whatever manager and controller
     * it holds at that moment.
     */
    public final ServiceControl control;

    public ControlCenterActions(ServiceControl control) {
        this.control = control;
    }

    /**
     * z true shows the "on" icon and plays the transition forward, and false shows the "off" icon
     * and reverses it. The click event is logged whenever the view exists, even if the tile is
     * null.
     */
    public void setFlashlight(boolean z) {
        ControlCenterManager controlCenterManager = control.controlCenterManager;
        if (controlCenterManager != null) {
            ControlCenterView controlCenterView = controlCenterManager.controlCenterView;
            if (controlCenterView != null) {
                EventTracker.logEvent("lscControlCenter_Flashlight_CLICK");
                TransitionTile transitionTile = controlCenterView.firstTile;
                if (transitionTile != null) {
                    TransitionDrawable transition = transitionTile.transition;
                    if (z) {
                        transitionTile.getImage().setImageResource(R.drawable.ic_flash_on);
                        // Both branches use the same 300 ms duration, so turning the light on and
                        // turning it off animate symmetrically on one drawable.
                        transition.startTransition(200 + 100);
                    } else {
                        transitionTile.getImage().setImageResource(R.drawable.ic_flash);
                        transition.reverseTransition(200 + 100);
                    }
                }
            }
        }
    }

    @Override
    public void handleMediaAction(String str) {
        ServiceControl serviceControl = control;
        MediaController mediaController = serviceControl.mediaController;
        if (mediaController != null && mediaController.getPlaybackState() != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(str, "data_play")) {
                MediaController mediaController2 = serviceControl.mediaController;
                if (mediaController2 != null) {
                    PlaybackState playbackState = mediaController2.getPlaybackState();
                    // 3 is PlaybackState.STATE_PLAYING
                    if (playbackState != null && playbackState.getState() == 3) {
                        MediaController mediaController3 = serviceControl.mediaController;
                        if (mediaController3 != null) {
                            MediaController.TransportControls transportControls = mediaController3.getTransportControls();
                            if (transportControls != null) {
                                transportControls.pause();
                                // Returning here keeps the play call below from running right
                                // after pause.
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // Reached for any state other than playing, such as paused, stopped or buffering,
                // so play is sent.
                MediaController mediaController4 = serviceControl.mediaController;
                if (mediaController4 != null) {
                    MediaController.TransportControls transportControls2 = mediaController4.getTransportControls();
                    if (transportControls2 != null) {
                        transportControls2.play();
                    }
                }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "data_pre")) {
                MediaController mediaController5 = serviceControl.mediaController;
                if (mediaController5 != null) {
                    MediaController.TransportControls transportControls3 = mediaController5.getTransportControls();
                    if (transportControls3 != null) {
                        transportControls3.skipToPrevious();
                    }
                }
            } else {
                // The catch-all case: a string like "data_next", or null, ends up skipping to the
                // next track.
                MediaController mediaController6 = serviceControl.mediaController;
                if (mediaController6 != null) {
                    MediaController.TransportControls transportControls4 = mediaController6.getTransportControls();
                    if (transportControls4 != null) {
                        transportControls4.skipToNext();
                    }
                }
            }
        }
    }
}
