/*
 * Reacts to the two switches on DynamicIslandPage and saves their state to the "sharedpreferences"
 * store. Mode 0, the auto-hide switch, saves auto_hide and starts ServiceControl with
 * data_notification 2. Any other mode is treated as the enable switch, which takes effect only
 * when the panel's showReminder is true and d_2.u returns true for the context; then ena_view is
 * saved, ServiceControl gets data_notification 1, and the other four rows follow the switch.
 */
package app.dynamic.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.permission.PermissionItem;
import app.permission.PermissionStatusListener;

import com.bumptech.glide.d_2;
import com.zentelin.launcherios.dialog.MessageDialog;
import com.zentelin.launcherios.service.ServiceControl;

import ios.launcher.launcherios.iphone.R;

public final class SwitchListener implements PermissionStatusListener {
    public final int mode; // 0, 1
    public final DynamicIslandPage panel;

    //mode: 0=dynamic_auto_hide, 1=dynamic_enable_toggle
    public SwitchListener(DynamicIslandPage panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onStatusChanged(PermissionItem item, boolean isChecked) {
        switch (mode) {
            case 0: { // dynamic_auto_hide
                DynamicIslandPage p = panel;
                p.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("auto_hide", isChecked)
                        .apply();
                // Auto-hide is saved and the service started on every change, with no check of
                // showReminder or d_2.u.
                Intent intent = new Intent(p.getContext(), ServiceControl.class);
                intent.putExtra("data_notification", 2);
                p.getContext().startService(intent);
                break;
            }
            default: { // dynamic_enable
                DynamicIslandPage p = panel;
                // With showReminder false the enable switch is forced off and ena_view is stored
                // as false, whatever was requested.
                if (!p.showReminder) {
                    p.enableRow.setStatus(false);
                    p.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                            .putBoolean("ena_view", false)
                            .apply();
                } else if (!d_2.u(p.getContext())) {
                    // Reverts the switch without saving anything, then shows a dialog built from
                    // the go_premium strings whose button is handled by CallbackAdapter in mode 1.
                    item.setStatus(false);
                    MessageDialog dialog = new MessageDialog(
                            p.getContext(),
                            R.string.dynamic_island,
                            R.string.content_go_premium,
                            R.string.go_premium,
                            new CallbackAdapter(p, 1)
                    );
                    dialog.show();
                } else {
                    p.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                            .putBoolean("ena_view", isChecked)
                            .apply();
                    Intent intent = new Intent(p.getContext(), ServiceControl.class);
                    intent.putExtra("data_notification", 1);
                    p.getContext().startService(intent);
                    View[] rows = new View[]{
                            p.notificationRow,
                            p.positionRow,
                            p.appRow,
                            p.autoHideRow
                    };
                    // Shows the four rows when the switch turns on and hides them when it turns
                    // off, matching what refreshStates shows while showReminder is true.
                    int visibility = isChecked ? View.VISIBLE : View.GONE;
                    for (View r : rows) {
                        r.setVisibility(visibility);
                    }
                }
            }
        }
    }
}
