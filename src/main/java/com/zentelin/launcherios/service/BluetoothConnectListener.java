package com.zentelin.launcherios.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.view.controlcenter.view.connect.ConnectClickResult;

public final class BluetoothConnectListener implements ConnectClickResult {

    public final ControlCenterManager manager;
    public final ServiceControl serviceControl;

    @Override
    public final void toggleBluetooth() {
        // Without BLUETOOTH_CONNECT granted, the tap does nothing.
        if (ContextCompat.checkSelfPermission(serviceControl, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            BluetoothAdapter bluetoothAdapter = manager.bluetoothAdapter;
            boolean enabled = bluetoothAdapter.isEnabled();
            ServiceControl service = manager.service;
            // Sets Bluetooth to the opposite of its current state.
            if (enabled) {
                UiUtils.toggleBluetooth(service, false);
            } else {
                UiUtils.toggleBluetooth(service, true);
            }
        }
    }

    @Override
    public final void toggleWifi() {
        // From API 29 apps cannot toggle Wi-Fi directly, so pending action 3 is recorded and the
        // cancel listener is called. Older releases toggle on a separate thread.
        if (Build.VERSION.SDK_INT >= 29) {
            manager.pendingAction = 3;
            manager.touchListener.onCancel();
            return;
        }
        new Thread(new ActionRunnable(manager, 0)).start();
    }

    public BluetoothConnectListener(ControlCenterManager manager, ServiceControl serviceControl) {
        this.manager = manager;
        this.serviceControl = serviceControl;
    }
}
