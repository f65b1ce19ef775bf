/*
 * Feeds media metadata to ServiceControl and reads the music card's text views, first for the
 * title and artist and then for the fallback title after a reset.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 51: the music card shows the playing session's title and artist, and "Unknown" without a session. */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    @Test
    public void metadataReachesTheMusicCard() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        // updateMetadata is called directly with a MediaMetadata built here, not through a real
        // media session.
        service.updateMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Band")
                .build());
        com.zentelin.launcherios.view.controlcenter.view.music.ViewMusic music =
                service.controlCenterManager.controlCenterView.musicView;
        assertEquals("Blue Song", music.titleView.getText().toString());
        assertEquals("The Band", music.artistView.getText().toString());

        // resetMusicTitle stands for the case with no session. The title is compared to the
        // resolved unknown string resource, not to a literal, so the check holds in any locale.
        service.controlCenterManager.controlCenterView.resetMusicTitle();
        assertEquals(service.getString(ios.launcher.launcherios.iphone.R.string.unknown), music.titleView.getText().toString());
    }
}
