/*
 * Plays a looping background video on a SurfaceHolder for HomeControlCenterFrag, keeping the
 * MediaPlayer in the fragment rather than here. When a surface is created, it either builds,
 * prepares and starts a new player or rebinds and restarts the existing one. When the surface is
 * destroyed, the player is released and cleared, so the next creation starts from scratch.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

public final class BackgroundVideoCallback implements SurfaceHolder.Callback {
    public final HomeControlCenterFrag fragment;

    public BackgroundVideoCallback(HomeControlCenterFrag homeControlCenterFrag) {
        this.fragment = homeControlCenterFrag;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            final HomeControlCenterFrag homeControlCenterFrag = this.fragment;
            homeControlCenterFrag.shouldResume = true;
            final MediaPlayer mediaPlayer = homeControlCenterFrag.mediaPlayer;
            if (mediaPlayer == null) {
                MediaPlayer newPlayer = new MediaPlayer();
                // The source is an android.resource URI formed from the app's package name and a
                // fixed numeric resource ID.
                newPlayer.setDataSource(homeControlCenterFrag.requireContext(), Uri.parse("android.resource://" + homeControlCenterFrag.requireActivity().getPackageName() + "/2131951623"));
                newPlayer.setDisplay(surfaceHolder);
                newPlayer.setLooping(true);
                // prepare() blocks until the player is ready; start() must come after it.
                newPlayer.prepare();
                newPlayer.start();
                // Stored only after a successful start, so a failure leaves the field null.
                homeControlCenterFrag.mediaPlayer = newPlayer;
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            MediaPlayer currentPlayer = homeControlCenterFrag.mediaPlayer;
            if (currentPlayer != null) {
                currentPlayer.start();
            }
        } catch (Throwable throwable) {
            // Checked exceptions from setDataSource or prepare are rethrown as they are,
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        HomeControlCenterFrag homeControlCenterFrag = this.fragment;
        MediaPlayer mediaPlayer = homeControlCenterFrag.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Clearing the field makes the next surfaceCreated build a new player instead of reusing a
        // released one.
        homeControlCenterFrag.mediaPlayer = null;
    }

    // Rethrows any throwable, including checked ones, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
