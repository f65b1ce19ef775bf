/*
 * Starts ActivityPosition when the position row of DynamicIslandPage is tapped, storing the intent
 * in the panel's launchIntent first; taps are ignored while the panel's showReminder flag is
 * false.
 */
package app.dynamic.settings;

import android.content.Intent;
import android.view.View;

import com.zentelin.launcherios.ui.dynamic_setting.ActivityPosition;

public final class PositionClickListener implements View.OnClickListener {
    public final DynamicIslandPage panel;

    public PositionClickListener(DynamicIslandPage panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        var p = panel;
        if (!p.showReminder)
            return;
        p.launchIntent = new Intent(p.getContext(), ActivityPosition.class);
        p.getContext().startActivity(p.launchIntent);
    }
}
