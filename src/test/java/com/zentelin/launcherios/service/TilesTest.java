/*
 * Taps control-center tiles through the objects the UI uses and checks what gets launched. tapTile
 * opens the panel with action 20, finds the ItemControlTile whose itemControl.type matches, hands
 * it to the view and fires ControlCenterCallback.onClick. The timer test then scans the started
 * activities for ACTION_SET_TIMER. The calculator test installs a system app beforehand and reads
 * the components recorded by HomeHost.StartingLauncherApps.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.AlarmClock;
import app.controlcenter.ControlCenterCallback;
import app.controlcenter.ControlCenterView;
import app.util.callback.BaseControl;
import controlcenter.tiles.ItemControlTile;
import java.time.Duration;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.launcher.HomeHost;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Job 52: a tap on the timer tile closes the panel and opens the system timer; the calculator
 * tile starts the installed system calculator app.
 */
@RunWith(testsupport.AppRunner.class)
public class TilesTest {

    @Before
    public void setAppContext() {
        // MyApp.onCreate sets it; the tests run on a plain Application.
        MyApp.appContext = RuntimeEnvironment.getApplication();
    }

    /** The panel opened (code 20) and a tap on its tile of the type. */
    private static void tapTile(ServiceControl service, int type) {
        ControlCenterManager manager = service.controlCenterManager;
        manager.handleAction(20);
        ControlCenterView view = manager.controlCenterView;
        ItemControlTile tile = null;
        // Every control is cast to ItemControlTile, and the cast throws if any is not one; with
        // duplicate types, the last match wins.
        for (BaseControl control : view.getItemControls()) {
            if (((ItemControlTile) control).itemControl.type == type) {
                tile = (ItemControlTile) control;
            }
        }
        assertNotNull(tile);

        // The tile is handed to the view first, and onClick is then fired on a new callback built
        // over that view and the service.
        view.setMediaPlayerControl(tile);
        new ControlCenterCallback(view, service).onClick();
        // One second of idling lets the panel's close and any posted launch run before the caller
        // inspects what was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void timerTileOpensTheTimer() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        tapTile(service, 2);

        // Dexter's permission screen may have started first.
        Intent started = shadowOf(service).getNextStartedActivity();
        // Started activities are drained in order until a SET_TIMER one appears; running out
        // returns null, which ends the loop and fails assertNotNull.
        while (started != null && !AlarmClock.ACTION_SET_TIMER.equals(started.getAction())) {
            started = shadowOf(service).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    @Config(shadows = HomeHost.StartingLauncherApps.class)
    public void calculatorTileStartsTheInstalledCalculator() {
        // A made-up system calculator app.
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = "org.sample.calculator";
        // FLAG_SYSTEM makes the made-up package a system app, which is the kind of calculator this
        // test covers.
        appInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        appInfo.nonLocalizedLabel = "Calculator";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = appInfo.packageName;
        packageInfo.applicationInfo = appInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = appInfo.packageName;
        activityInfo.name = "org.sample.calculator.Calculator";
        activityInfo.applicationInfo = appInfo;
        // The package is registered with the package manager, and its launchable activity with
        // HomeHost.
        HomeHost.install(activityInfo);
        // started is a static list that outlives a test, so it is emptied before the tap.
        HomeHost.StartingLauncherApps.started.clear();

        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        tapTile(service, 3);
        // The list must hold exactly this one component, made of the package and the activity's
        // class name.
        assertEquals(List.of(new ComponentName("org.sample.calculator", "org.sample.calculator.Calculator")),
                HomeHost.StartingLauncherApps.started);
    }
}
