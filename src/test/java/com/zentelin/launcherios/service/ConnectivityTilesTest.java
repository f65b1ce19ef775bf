/*
 * Starts ServiceControl as a Robolectric service, opens the control center through its
 * ControlCenterManager, and sends raw touch events to the connectivity tiles. Each test then reads
 * which intent the service asked the system to start. A tile tap closes the panel, so tests reopen
 * it before every tile they try.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import app.controlcenter.ControlCenterView;
import java.time.Duration;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.controlcenter.view.connect.ViewConnect;
import com.zentelin.launcherios.view.controlcenter.view.connect.ViewConnectBig;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Job 49: a tap on a connectivity tile closes the panel and opens the system's panel or settings
 * for it (apps cannot switch Wi-Fi from API 29, nor airplane mode, mobile data or the hotspot);
 * a long press on the block opens the larger panel, whose sync tile switches auto-sync in place.
 */
@RunWith(testsupport.AppRunner.class)
public class ConnectivityTilesTest {
    /**
     * Rebuilt in setUp for each test.
     */
    private ServiceControl service;
    private ControlCenterManager manager;

    @Before
    public void setUp() {
        // MyApp.onCreate sets it; the tests run on a plain Application.
        MyApp.appContext = RuntimeEnvironment.getApplication();
        // The settings app, where the control center is switched on, stores the screen's real
        // size (BaseActivity); the panel takes it.
        Point size = new Point();
        ((WindowManager) MyApp.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        // Saved before the service is created so the panel finds a screen size when it is built.
        LauncherUtils.saveSizes(MyApp.appContext, new int[]{size.x, size.y, 0});
        service = Robolectric.buildService(ServiceControl.class).create().get();
        // The test calls onServiceConnected itself; the manager is read only after that.
        service.onServiceConnected();
        manager = service.controlCenterManager;
    }

    private static void idle() {
        // Advances the main looper one second, running tasks posted with delays up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The panel opened from the edge strip's code. */
    private ViewConnect open() {
        manager.handleAction(20);
        idle();
        return manager.controlCenterView.getConnectivityView();
    }

    /** A tap on the tile; the last screen the system was asked for, Dexter's permission screen aside. */
    private Intent tap(View tile) {
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down and up 50 ms apart at (5, 5) inside the tile, short enough to count as a tap and
        // not a long press.
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        Intent last = null;
        // Drains every started intent and keeps the last one that is not DexterActivity; intents
        // with no component are kept.
        for (Intent next = shadowOf(service).getNextStartedActivity(); next != null; next = shadowOf(service).getNextStartedActivity()) {
            if (next.getComponent() == null || !next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                last = next;
            }
        }
        return last;
    }

    /** The panel opened and a press held on the connectivity block, through the panel. */
    private ViewConnectBig openLargerPanel() {
        ControlCenterView panel = manager.controlCenterView;
        View block = open();
        int[] at = new int[2];
        int[] origin = new int[2];
        block.getLocationInWindow(at);
        panel.getLocationInWindow(origin);
        // Centre of the block in the panel's coordinates: window position minus the panel's, plus
        // half the size; a block at 300 in a panel at 100 with width 200 gives 300.
        float x = at[0] - origin[0] + block.getWidth() / 2f;
        float y = at[1] - origin[1] + block.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling between down and up, with up one second later, lets the held press pass the
        // long-press timeout.
        idle();

        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The larger panel must be inside overlayContainer, which is itself a direct child of the
        // panel.
        assertSame(panel.overlayContainer, panel.connectBigView.getParent());
        assertSame(panel, panel.overlayContainer.getParent());
        return panel.connectBigView;
    }

    @Test
    public void theBlocksTilesOpenTheirPanelsAfterThePanelCloses() {
        Intent wifi = tap(open().wifiIcon);
        assertNotNull(wifi);
        assertEquals(Settings.Panel.ACTION_WIFI, wifi.getAction());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, tap(open().airplaneIcon).getAction());
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, tap(open().controlIcon).getAction());
        // After the taps no action is left queued and the control center is no longer added.
        assertEquals(0, manager.pendingAction);
        assertFalse(manager.controlCenterAdded);
    }

    @Test
    public void aLongPressOpensTheLargerPanelWhoseTilesAct() {
        ViewConnectBig big = openLargerPanel();
        // Reads the state first so the check holds whatever auto-sync starts as.
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        tap(big.syncTile);
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());
        // The sync tile acts in place, so the control center stays added.
        assertTrue(manager.controlCenterAdded);

        assertEquals("com.android.settings.TetherSettings", tap(big.hotspotTile).getComponent().getClassName());
        // The hotspot tap closed the panel, so each further tile needs the larger panel opened
        // again.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, tap(openLargerPanel().airplaneTile).getAction());
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, tap(openLargerPanel().dataTile).getAction());
    }
}
