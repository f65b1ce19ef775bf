package com.zentelin.launcherios.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import app.controlcenter.ControlCenterCallback;
import app.controlcenter.ControlCenterView;
import app.util.callback.BaseControl;
import controlcenter.tiles.ItemControlTile;
import java.time.Duration;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 52: a tap on the timer tile closes the panel and opens the system timer. */
@RunWith(testsupport.AppRunner.class)
public class TilesTest {

    @Before
    public void setAppContext() {
        // MyApp.onCreate sets it; the tests run on a plain Application.
        MyApp.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void timerTileOpensTheTimer() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;
        manager.handleAction(20);
        ControlCenterView view = manager.controlCenterView;
        ItemControlTile timer = null;
        for (BaseControl control : view.getItemControls()) {
            if (((ItemControlTile) control).itemControl.type == 2) {
                timer = (ItemControlTile) control;
            }
        }
        assertNotNull(timer);

        view.setMediaPlayerControl(timer);
        new ControlCenterCallback(view, service).onClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dexter's permission screen may have started first.
        Intent started = shadowOf(service).getNextStartedActivity();
        while (started != null && !AlarmClock.ACTION_SET_TIMER.equals(started.getAction())) {
            started = shadowOf(service).getNextStartedActivity();
        }
        assertNotNull(started);
    }
}
