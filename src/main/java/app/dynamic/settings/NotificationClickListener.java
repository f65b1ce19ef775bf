/*
 * Starts ActivityNotificationDynamic when the notification row of DynamicIslandPage is tapped,
 * storing the intent in the panel's launchIntent first; while the panel's showReminder is false
 * the tap does nothing.
 */
package app.dynamic.settings;

import android.content.Intent;
import android.view.View;

import com.zentelin.launcherios.ui.dynamic_setting.ActivityNotificationDynamic;

public final class NotificationClickListener implements View.OnClickListener {
    public final DynamicIslandPage panel;
    public NotificationClickListener(DynamicIslandPage panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        var p = panel;
        if (!p.showReminder) {
            return;
        }
        p.launchIntent = new Intent(p.getContext(), ActivityNotificationDynamic.class);
        p.getContext().startActivity(p.launchIntent);
    }
}
