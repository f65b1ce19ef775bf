/*
 * Forwards toggles from a PermissionItem's ViewSwitch to the listener that addSwitch stored on
 * that row, passing the row itself along.
 */
package app.permission;

import com.zentelin.launcherios.customView.SwitchStatusCallback;

public final class PermissionSwitchBridge implements SwitchStatusCallback {
    public final PermissionItem item;

    public PermissionSwitchBridge(PermissionItem item) {
        this.item = item;
    }

    @Override
    public final void onStatusChanged(boolean checked) {
        PermissionItem item = this.item;
        item.listener.onStatusChanged(item, checked);
    }
}
