/*
 * Opens the ActivityApp screen when the app row of DynamicIslandPage is tapped, but only while the
 * panel's showReminder flag is true; otherwise the tap is ignored.
 */
package app.dynamic.settings;

import android.content.Intent;
import android.view.View;

import com.zentelin.launcherios.ui.dynamic_setting.ActivityApp;

public final class AppClickListener implements View.OnClickListener {
    public final DynamicIslandPage panel;

    public AppClickListener(DynamicIslandPage panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        var p = panel;
        if (!p.showReminder) return;
        // The intent is kept in the panel's shared launchIntent field before it is started.
        p.launchIntent = new Intent(p.getContext(), ActivityApp.class);
        p.getContext().startActivity(p.launchIntent);
    }
}
