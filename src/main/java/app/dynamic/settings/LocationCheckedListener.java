/*
 * Acts on the check change of one of three location options and keeps the stored choice, the
 * service and the row's visibility in step. When an option becomes checked, the listener does
 * three things in order. It writes the option index (0, 1 or 2) to "location_dynamic" in the
 * "sharedpreferences" file, sends command 5 with that index through the owner's positionActivity,
 * and then shows or hides the given SeekBarRow. An option becoming unchecked does nothing.
 */
package app.dynamic.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.zentelin.launcherios.ui.dynamic_setting.ActivityPosition;

import launcherui.SeekBarRow;

public final class LocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SeekBarRow view;
    public final DynamicIslandSettings owner;

    public LocationCheckedListener(DynamicIslandSettings owner, SeekBarRow view, int type) {
        this.type = type;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityPosition activityPosition;
        // The type fixed at construction selects the option. Any type other than 0 and 1 falls
        // into the default branch and behaves as option 2, so type 5, for example, still stores
        // and sends 2.
        switch (type) {
            case 0:
                // Only the transition to checked acts. Each branch repeats this test, so an
                // unchecked event passes through the switch without writing preferences or
                // contacting the service.
                if (isChecked) {
                    activityPosition = owner.positionActivity;
                    activityPosition.getSharedPreferences("sharedpreferences", 0).edit().putInt("location_dynamic", 0).apply();
                    activityPosition.sendDataToService(5, 0);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (isChecked) {
                    activityPosition = owner.positionActivity;
                    activityPosition.getSharedPreferences("sharedpreferences", 0).edit().putInt("location_dynamic", 1).apply();
                    activityPosition.sendDataToService(5, 1);
                    // Option 1 hides the x row and resets x to 0 in both the seek bar and
                    // preferences, so no stale offset is left. Options 0 and 2 show the row again.
                    view.setVisibility(View.GONE);
                    view.seekBar.setPos(0L);
                    owner.getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("x_dynamic", 0).apply();
                }
                break;
            default:
                if (isChecked) {
                    activityPosition = owner.positionActivity;
                    activityPosition.getSharedPreferences("sharedpreferences", 0).edit().putInt("location_dynamic", 2).apply();
                    activityPosition.sendDataToService(5, 2);
                    view.setVisibility(View.VISIBLE);
                }
        }
    }
}
