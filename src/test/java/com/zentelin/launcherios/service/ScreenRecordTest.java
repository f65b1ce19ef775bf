package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Job 53: with the microphone granted, the record path starts ServiceScreen's video (2), the next
 * one stops it (3); ServiceScreen's end (code 15) puts the control center back to idle.
 */
@RunWith(testsupport.AppRunner.class)
public class ScreenRecordTest {

    @Test
    public void recordStartsAndStopsTheScreenService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;

        new PermissionCallback(manager, 1).onPermissionGranted(null);
        Intent start = shadowOf(service).getNextStartedService();
        assertEquals(ServiceScreen.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("data_pkg", -1));
        assertTrue(manager.recordingActive);

        new PermissionCallback(manager, 1).onPermissionGranted(null);
        assertEquals(3, shadowOf(service).getNextStartedService().getIntExtra("data_pkg", -1));
        assertFalse(manager.recordingActive);
    }

    @Test
    public void screenshotGoesToTheScreenService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        service.controlCenterManager.handleAction(23);
        assertEquals(1, shadowOf(service).getNextStartedService().getIntExtra("data_pkg", -1));
    }

    @Test
    public void recordingEndResetsTheFlag() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        service.controlCenterManager.recordingActive = true;
        Intent end = new Intent(service, ServiceControl.class);
        end.putExtra("data_id_notification", 15);
        service.onStartCommand(end, 0, 1);
        assertFalse(service.controlCenterManager.recordingActive);
    }
}
