/*
 * Listens to the assistive switch and to picker results for a ZendeVelView, and stores choices in
 * the "sharedpreferences" file. Both methods read the owner's state: showReminder gates the
 * switch, and selectedItem, set by onItemClicked before a picker opens, chooses the key.
 */
package zendevel;

import android.content.Intent;

import ios.launcher.launcherios.iphone.R;

import app.picker.adapters.AppSelectionListener;
import app.permission.PermissionStatusListener;
import app.permission.PermissionItem;

public final class ZendeVelCallback implements AppSelectionListener, PermissionStatusListener {
    public final ZendeVelView owner;

    public ZendeVelCallback(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatusChanged(PermissionItem item, boolean enabled) {
        ZendeVelView owner = this.owner;
        if (!owner.showReminder) {
            // Without the permission the switch is forced off
            item.setStatus(false);
            if (owner.getContext().getSharedPreferences("sharedpreferences", 0).getBoolean("assistive_touch", false)) {
                owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putBoolean("assistive_touch", false).apply();
            }
        } else {
            owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putBoolean("assistive_touch", enabled).apply();
            Intent intent = owner.createNotificationIntent(19);
            owner.activity.startService(intent);
        }
    }

    @Override
    public final void onItemSelected(int value) {
        ZendeVelView owner = this.owner;
        owner.selectedItem.setActionTitle(value);
        int id = owner.selectedItem.getId();
        if (id == R.string.double_tap) {
            owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("double_tap", value).apply();
        } else if (id == R.string.long_press) {
            owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("long_press", value).apply();
        } else if (id == R.string.single_tap) {
            owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("single_tap", value).apply();
        }
    }
}
