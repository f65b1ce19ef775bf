package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 49: a tap on the Wi-Fi tile closes the panel and opens the system's Wi-Fi panel (apps cannot switch Wi-Fi from API 29). */
@RunWith(testsupport.AppRunner.class)
public class ConnectivityTilesTest {

    @Before
    public void setAppContext() {
        // MyApp.onCreate sets it; the tests run on a plain Application.
        MyApp.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void wifiTileOpensTheWifiPanelAfterThePanelCloses() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        manager.handleAction(20);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A tap on the Wi-Fi tile.
        android.view.View wifi = manager.controlCenterView.getConnectivityView().wifiIcon;
        long t = android.os.SystemClock.uptimeMillis();
        wifi.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        wifi.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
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
