package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.zentelin.launcherios.ActivityScreenshot;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Job 53: with the microphone granted, the record path starts ServiceScreen's video (2), the next
 * one stops it (3); a refused capture ends it: ServiceScreen's code 15 puts the control center back to idle.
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
    public void aRefusedCaptureEndsTheRecordingInTheService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        new PermissionCallback(service.controlCenterManager, 1).onPermissionGranted(null);
        assertTrue(service.controlCenterManager.recordingActive);

        // With no capture token ServiceScreen asks through ActivityScreenshot; the user refuses.
        ActivityScreenshot activity = Robolectric.buildActivity(ActivityScreenshot.class,
                new Intent(service, ActivityScreenshot.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);

        Intent end = shadowOf(service).getNextStartedService();
        while (!ServiceControl.class.getName().equals(end.getComponent().getClassName())) {
            end = shadowOf(service).getNextStartedService();
        }
        assertEquals(15, end.getIntExtra("data_id_notification", -1));
        service.onStartCommand(end, 0, 1);
        assertFalse(service.controlCenterManager.recordingActive);
    }
}
