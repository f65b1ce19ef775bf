package com.zentelin.launcherios.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.view.controlcenter.view.connect.ConnectClickResult;

public final class BluetoothConnectListener implements ConnectClickResult {

    public final ControlCenterManager manager;
    public final ServiceControl serviceControl;

    @Override
    public final void toggleBluetooth() {
        // From Android 12, without BLUETOOTH_CONNECT granted, the tap does nothing.
        if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(serviceControl, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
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

    @Override
    public final void toggleAirplane() {
        // Apps cannot switch airplane mode: pending action 1 opens its settings once the panel
        // has closed.
        manager.pendingAction = 1;
        manager.touchListener.onCancel();
    }

    @Override
    public final void toggleData() {
        // Nor mobile data: pending action 2 opens its panel.
        manager.pendingAction = 2;
        manager.touchListener.onCancel();
    }

    @Override
    public final void toggleSync() {
        // Sets auto-sync to the opposite of its current state, and the tile with it.
        boolean enabled = !ContentResolver.getMasterSyncAutomatically();
        ContentResolver.setMasterSyncAutomatically(enabled);
        manager.controlCenterView.connectBigView.syncTile.setColorState(Color.parseColor("#8b34f6"), enabled);
    }

    @Override
    public final void toggleHotspot() {
        // Nor the hotspot: pending action 4 opens the tethering settings.
        manager.pendingAction = 4;
        manager.touchListener.onCancel();
    }

    public BluetoothConnectListener(ControlCenterManager manager, ServiceControl serviceControl) {
        this.manager = manager;
        this.serviceControl = serviceControl;
    }
}
