package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 49: the Wi-Fi tile closes the panel and opens the system's Wi-Fi panel (apps cannot switch Wi-Fi from API 29). */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTilesTest {

    @Test
    public void wifiTileOpensTheWifiPanelAfterThePanelCloses() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        manager.handleAction(20);

        new BluetoothConnectListener(manager, service).toggleWifi();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dexter's permission screen may have started first.
        Intent started = shadowOf(service).getNextStartedActivity();
        while (started != null && !Settings.Panel.ACTION_WIFI.equals(started.getAction())) {
            started = shadowOf(service).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(0, manager.pendingAction);
    }
}
