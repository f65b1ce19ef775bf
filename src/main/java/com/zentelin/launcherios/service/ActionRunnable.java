/*
 * Runnable that carries one control-center action for a ControlCenterManager, chosen by kind. Kind
 * 0 flips Wi-Fi through the manager's WifiManager, and any other kind hides the control center.
 */
package com.zentelin.launcherios.service;

import android.net.wifi.WifiManager;

public final class ActionRunnable implements Runnable {

    // 0 toggles Wi-Fi, any other value refreshes the manager.
    public final int kind;
    public final ControlCenterManager manager;

    public ActionRunnable(ControlCenterManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    WifiManager wifiManager = manager.wifiManager;
                    // Reads the current state and asks for its opposite. BluetoothConnectListener
                    // starts this on its own thread and only below Android 10.
                    wifiManager.setWifiEnabled(!manager.wifiManager.isWifiEnabled());
                } catch (Exception e) {
                    // The system may refuse to toggle Wi-Fi.
                }
                return;
            default:
                // Despite the field note, the default branch closes the panel through
                // hideControlCenter.
                manager.hideControlCenter();
                return;
        }
    }
}
