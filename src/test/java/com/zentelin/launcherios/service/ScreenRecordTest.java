/*
 * Tests the path from the control center's record and screenshot actions to ServiceScreen and
 * back. ServiceControl starts ServiceScreen with data_pkg codes. grantCapture then plays the
 * consent round trip through ActivityScreenshot with a made-up media projection token, and the
 * tests check that ServiceScreen's recorders got a virtual display. A refused consent is followed
 * to the intent sent back to ServiceControl, which the test passes to onStartCommand by hand.
 * Shadows keep started services and activities in queues, so each getNext call consumes one entry
 * in start order.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.view.WindowManager;
import com.zentelin.launcherios.ActivityScreenshot;
import com.zentelin.launcherios.utils.LauncherUtils;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

/**
 * Job 53: with the microphone granted, the record path starts ServiceScreen's video (2), the next
 * one stops it (3); the screenshot asks for code 1; once the capture is granted both reach their
 * virtual display; a refused capture ends it: ServiceScreen's code 15 puts the control center back to idle.
 */
@RunWith(testsupport.AppRunner.class)
public class ScreenRecordTest {

    /**
     * ServiceScreen takes the command; with no capture token yet it asks through ActivityScreenshot,
     * where the user grants the capture: the system's answer carries a projection token (the
     * system's side of it made up here), and the service gets it.
     */
    private static ServiceScreen grantCapture(Intent command) {
        // The settings app stores the screen's real size when it opens (BaseActivity).
        Point size = new Point();
        ((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        LauncherUtils.saveSizes(RuntimeEnvironment.getApplication(), new int[]{size.x, size.y, 0});
        // Clearing the static projectionIntent makes ServiceScreen start without a token, so it
        // asks through ActivityScreenshot. A token left over from an earlier test would skip that
        // request, and the assertion on ask would fail.
        ServiceScreen.projectionIntent = null;
        ServiceScreen screen = Robolectric.buildService(ServiceScreen.class).create().get();
        // The first command uses start id 1; the command that arrives after the grant uses start
        // id 2.
        screen.onStartCommand(command, 0, 1);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityScreenshot.class.getName(), ask.getComponent().getClassName());
        ActivityScreenshot activity = Robolectric.buildActivity(ActivityScreenshot.class, ask).setup().get();
        // Idling 200 ms lets the activity send its consent request, which is read from the shadow
        // a few lines below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The one-element array lets the anonymous Binder and the proxy point at each other: the
        // token's queryLocalInterface returns the proxy, and the proxy's asBinder returns the
        // token.
        IInterface[] projection = new IInterface[1];
        Binder token = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return projection[0];
            }
        };
        // Every other IMediaProjection method answers true for a boolean, 0 for an int and null
        // otherwise, so calls on the made-up projection return without a system service behind it.
        projection[0] = (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? token
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null);
        Bundle extras = new Bundle();
        // The token travels as a binder in the result extras, under the platform's projection
        // extra key.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        // The consent intent that was started for a result is handed back as the request that
        // receiveResult matches.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtras(extras));
        // The activity answers by starting ServiceScreen, and Robolectric does not route that
        // start, so the intent is passed to the same screen instance by hand.
        screen.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 2);
        return screen;
    }

    @Test
    public void recordStartsAndStopsTheScreenService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        ControlCenterManager manager = service.controlCenterManager;

        // PermissionCallback with code 1 and a granted permission is the record path.
        new PermissionCallback(manager, 1).onPermissionGranted(null);
        Intent start = shadowOf(service).getNextStartedService();
        assertEquals(ServiceScreen.class.getName(), start.getComponent().getClassName());
        // Code 2 starts the video, and recordingActive is already true as soon as the start is
        // sent, before any capture is granted.
        assertEquals(2, start.getIntExtra("data_pkg", -1));
        assertTrue(manager.recordingActive);
        // The device's back camera, whose camcorder profile gives the video's rates.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The back camera 0 and its QUALITY_HIGH profile are registered before grantCapture,
        // because the recorder starts inside it.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 8000000, 30, 1080, 1920, 3, 128000, 44100, 1));
        ServiceScreen screen = grantCapture(start);
        // Right after the grant, with no looper idling, the video recorder must be recording and
        // hold a virtual display.
        assertTrue(screen.videoRecorder.recording);
        assertNotNull(screen.videoRecorder.virtualDisplay);

        // The same call again toggles: the next started service carries code 3 to stop the video,
        // and recordingActive goes back to false.
        new PermissionCallback(manager, 1).onPermissionGranted(null);
        assertEquals(3, shadowOf(service).getNextStartedService().getIntExtra("data_pkg", -1));
        assertFalse(manager.recordingActive);
    }

    @Test
    public void screenshotGoesToTheScreenService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        // Action 23 sends the screenshot command, code 1, to ServiceScreen.
        service.controlCenterManager.handleAction(23);
        Intent shot = shadowOf(service).getNextStartedService();
        assertEquals(1, shot.getIntExtra("data_pkg", -1));
        // The capture starts 700 ms after the grant.
        ServiceScreen screen = grantCapture(shot);
        // One second of looper time passes the 700 ms delay before the gif recorder's virtual
        // display is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(screen.gifRecorder.virtualDisplay);
    }

    @Test
    public void aRefusedCaptureEndsTheRecordingInTheService() {
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        // The record path is started first so that recordingActive is true and the refusal has a
        // recording to end.
        new PermissionCallback(service.controlCenterManager, 1).onPermissionGranted(null);
        assertTrue(service.controlCenterManager.recordingActive);

        // With no capture token ServiceScreen asks through ActivityScreenshot; the user refuses.
        ActivityScreenshot activity = Robolectric.buildActivity(ActivityScreenshot.class,
                new Intent(service, ActivityScreenshot.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data intent is the refusal.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);

        Intent end = shadowOf(service).getNextStartedService();
        // Started services are taken from the queue until one targets ServiceControl, so any other
        // starts queued before it are skipped.
        while (!ServiceControl.class.getName().equals(end.getComponent().getClassName())) {
            end = shadowOf(service).getNextStartedService();
        }
        assertEquals(15, end.getIntExtra("data_id_notification", -1));
        // Passing the intent to the service by hand runs its handling of the code, after which
        // recordingActive must be false.
        service.onStartCommand(end, 0, 1);
        assertFalse(service.controlCenterManager.recordingActive);
    }
}
