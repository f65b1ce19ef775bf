/*
 * Receives a PermissionItem's switch toggles, with the row and its new state.
 */
package app.permission;

public interface PermissionStatusListener {
    void onStatusChanged(PermissionItem item, boolean isOn);
}
