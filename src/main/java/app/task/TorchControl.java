/*
 * Switches a torch through CameraManager. At construction it scans the camera ids for the first
 * one whose characteristics report a flash, then registers itself for torch callbacks on the main
 * looper. setTorch only asks for a mode. The state that results comes back later through
 * onTorchModeChanged, which stores it in isOn and passes it to the control-center actions. With no
 * camera service or no flash camera, every setTorch call returns at once.
 */
package app.task;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.zentelin.launcherios.service.ControlCenterActions;

/**
 * The flashlight of the control center: switches the torch of the first camera that has a flash
 * and tells the flashlight tile whenever the torch changes.
 */
public final class TorchControl extends CameraManager.TorchCallback {
    public final ControlCenterActions actions;
    public final CameraManager cameraManager;
    public String cameraId;
    public boolean isOn;

    public TorchControl(Context context, ControlCenterActions actions) {
        this.actions = actions;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                // The loop breaks right after cameraId is set, so an exception can only come
                // before a match. In that case cameraId stays null and every torch call becomes a
                // no-op.
                for (String id : cameraManager.getCameraIdList()) {
                    Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (flash != null && flash) {
                        cameraId = id;
                        break;
                    }
                }
            } catch (CameraAccessException | RuntimeException ignored) {
            }
            // Registration happens even when no flash camera was found. Callbacks for other ids
            // are then filtered out below.
            cameraManager.registerTorchCallback(this, new Handler(Looper.getMainLooper()));
        }
    }

    public void turnOn() {
        setTorch(true);
    }

    public void turnOff() {
        setTorch(false);
    }

    public void setTorch(boolean on) {
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            // isOn is not changed here. A failed or ignored call leaves it as it was until the
            // callback reports a change.
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException | RuntimeException ignored) {
        }
    }

    @Override
    public void onTorchModeChanged(String id, boolean on) {
        // Callbacks arrive for every camera, but only the chosen id updates isOn. With cameraId
        // null, equals is always false.
        if (id.equals(cameraId)) {
            isOn = on;
            actions.setFlashlight(on);
        }
    }
}
