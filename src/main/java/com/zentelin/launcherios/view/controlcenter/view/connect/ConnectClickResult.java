/*
 * Callbacks that the connect panels fire when one of six connectivity toggles is tapped.
 */
package com.zentelin.launcherios.view.controlcenter.view.connect;

public interface ConnectClickResult {

    void toggleBluetooth();

    void toggleWifi();

    void toggleAirplane();

    void toggleData();

    void toggleSync();

    void toggleHotspot();
}
