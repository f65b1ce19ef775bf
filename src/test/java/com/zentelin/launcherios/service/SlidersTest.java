package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 50: the volume slider follows the music stream when the volume setting changes. */
@RunWith(RobolectricTestRunner.class)
public class SlidersTest {

    @Test
    public void volumeChangeMovesTheVolumeSlider() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);

        service.volumeObserver.onChange(false);

        assertEquals((max / 2) * 100 / max, service.controlCenterManager.controlCenterView.volumeView.progress);
    }
}
