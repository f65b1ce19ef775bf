/*
 * Checks two ServiceControl reactions. The volume observer rescales the music stream's volume to
 * the slider's progress out of 100, and command 13 makes the service read the night_shift
 * preference again, which hides or shows the tint view.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 50: the volume slider follows the music stream when the volume setting changes. */
@RunWith(RobolectricTestRunner.class)
public class SlidersTest {

    @Test
    public void volumeChangeMovesTheVolumeSlider() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is set with flags 0, so no UI is shown; the shadow just stores the value.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);

        // The observer is invoked directly rather than waiting for a settings change to reach it.
        service.volumeObserver.onChange(false);

        // Expected progress is volume times 100 divided by max, in integer math and in that order.
        // For example, with max 15 the volume is 7 and the progress is 700 / 15 = 46.
        assertEquals((max / 2) * 100 / max, service.controlCenterManager.controlCenterView.volumeView.progress);
    }

    @Test
    public void nightShiftTurnedOffAndOnAgainShowsTheTint() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0);
        // Night shift starts on, so the tint view exists from connect; the same View object is
        // then checked after each toggle.
        prefs.edit().putBoolean("night_shift", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        View tint = service.controlCenterManager.getNightShiftView();

        // Code 13 makes the service read the setting again: off, then on.
        prefs.edit().putBoolean("night_shift", false).commit();
        service.onStartCommand(new Intent(service, ServiceControl.class).putExtra("data_id_notification", 13), 0, 1);
        // Two seconds of looper time let the posted or animated changes finish, so the checks read
        // final values: GONE here, and later VISIBLE with an alpha of 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, tint.getVisibility());
        prefs.edit().putBoolean("night_shift", true).commit();
        service.onStartCommand(new Intent(service, ServiceControl.class).putExtra("data_id_notification", 13), 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, tint.getVisibility());
        assertEquals(1f, tint.getAlpha(), 0.01f);
    }
}
