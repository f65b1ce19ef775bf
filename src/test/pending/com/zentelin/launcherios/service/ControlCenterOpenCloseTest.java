package com.zentelin.launcherios.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 48: the edge strip shows when the control center is on; gesture 20 opens the panel, a cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterOpenCloseTest {

    @Test
    public void gestureOpensAndCancelClosesThePanel() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_control_center", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        assertTrue(manager.getIndicatorAdded());

        manager.handleAction(20);
        assertTrue(manager.controlCenterAdded);
        assertTrue(service.isControlCenterShowing());

        manager.touchListener.onCancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(manager.controlCenterAdded);
    }

    @Test
    public void switchingTheControlCenterOffRemovesTheStrip() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_control_center", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        android.content.Intent off = new android.content.Intent(app, ServiceControl.class);
        off.putExtra("ena_control_center", false);
        service.onStartCommand(off, 0, 1);
        assertFalse(service.controlCenterManager.getIndicatorAdded());
    }
}
