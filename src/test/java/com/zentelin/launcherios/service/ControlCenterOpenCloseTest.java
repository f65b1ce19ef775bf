/*
 * Drives ServiceControl under Robolectric to check how the control center's edge strip and panel
 * appear and go away. Each test builds the service and connects it, which creates its
 * ControlCenterManager. It then acts on that manager's views and flags in one of three ways:
 * synthetic touch events on the indicator view, an Intent passed to onStartCommand, or a
 * configuration broadcast. Delayed work is flushed by idling the paused main looper before each
 * assertion. The @Before step has to run first so that code reading the static MyApp.appContext
 * sees the test application.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import app.controlcenter.ControlCenterView;
import java.time.Duration;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 48: the edge strip shows when the control center is on; a swipe down from it opens the panel, a cancel closes it. */
@RunWith(testsupport.AppRunner.class)
public class ControlCenterOpenCloseTest {

    @Before
    public void setAppContext() {
        // MyApp.onCreate sets it; the tests run on a plain Application.
        MyApp.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSwipeFromTheStripOpensAndCancelClosesThePanel() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the flag synchronously, so it is already stored when the service is built
        // and connected on the next lines and the strip is checked right after.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_control_center", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        assertTrue(manager.getIndicatorAdded());

        // A swipe down from the top strip (orientation_view 1, the default).
        long t = android.os.SystemClock.uptimeMillis();
        float x = 100;
        // The y positions grow from 2 to 300 px, a 298 px downward drag that starts inside the top
        // strip; x stays fixed at 100, so the drag is purely vertical.
        float[] ys = {2, 30, 120, 300};
        // All events share downTime t, and each move adds 10 ms to eventTime: the moves land at t
        // + 10, t + 20 and t + 30, and the up at t + 40 comes 10 ms after the last move, at the
        // last move's y.
        manager.indicatorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            manager.indicatorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        manager.indicatorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, ys[3], 0));
        // The panel must be added and reported as showing as soon as the up event is dispatched,
        // with no looper idling.
        assertTrue(manager.controlCenterAdded);
        assertTrue(service.isControlCenterShowing());

        // onCancel is called on the listener directly rather than through a gesture; idling one
        // second lets any delayed removal run before the flag is read.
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
        // An extra named like the preference, set to false, is how the setting is switched off
        // here; onStartCommand is called directly instead of the intent being sent to the service.
        android.content.Intent off = new android.content.Intent(app, ServiceControl.class);
        off.putExtra("ena_control_center", false);
        service.onStartCommand(off, 0, 1);
        assertFalse(service.controlCenterManager.getIndicatorAdded());
    }

    @Test
    public void turningToLandscapeKeepsTheCameraIcon() {
        // No preference is written in this test, yet the panel view already exists after
        // onServiceConnected.
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterView panel = service.controlCenterManager.controlCenterView;
        // The camera icon must be a direct child of the panel both before and after the relayout;
        // if the relayout moved or dropped it, the second assertSame would fail.
        assertSame(panel, panel.getIconCamera().getParent());

        // The device turns; the service lays the panel out again 200 ms after the broadcast.
        RuntimeEnvironment.setQualifiers("+land");
        service.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // One second of looper time passes the 200 ms delay before the relayout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The relayout must also leave the panel outside edit mode.
        assertFalse(panel.getEditMode());
        assertSame(panel, panel.getIconCamera().getParent());
    }
}
