/*
 * A rounded translucent pill with a horizontal row of moon icon and label, all sized from the
 * screen width. Its lit state is not tracked live: updateState reads the notification manager's
 * current interruption filter and tints the icon. So the owner must call it after any change and
 * before first display. Until then, enabled is false and the icon is untinted.
 */
package controlcenter.tiles;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.util.callback.BaseControl;
import ios.launcher.launcherios.iphone.R;

/**
 * The wide sleep (Do Not Disturb) tile: a moon and its label, lit while notifications are
 * silenced. A tap opens the clock (ClockTile) over the panel.
 */
public final class SleepTile extends BaseControl {
    public final ImageView icon;
    public final TextM label;
    public boolean enabled;

    public SleepTile(Context context) {
        super(context);
        int width = LauncherUtils.getScreenWidth(context);
        // Integer math runs before the float cast: 1080 * 22 / 100 gives a radius of 237.
        setBackground(LauncherUtils.createRoundedRectDrawable((float) (width * 22 / 100), Color.parseColor("#70000000")));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 1080 / 25 gives 43 px side padding. The icon below is width / 12, so 90 px square.
        int padding = width / 25;
        row.setPadding(padding, 0, padding, 0);
        addView(row, -1, -1);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_sleep);
        row.addView(icon, width / 12, width / 12);
        label = new TextM(context);
        label.setText(R.string.sleep);
        label.setTextColor(-1);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.6f / 100f);
        // Half the row padding separates the label from the icon.
        label.setPadding(padding / 2, 0, 0, 0);
        row.addView(label, -2, -2);
    }

    /**
     * Reads the interruption filter: anything but "all" counts as sleep on.
     */
    public final void updateState() {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // INTERRUPTION_FILTER_ALL is 1, so priority, none and alarms count as on. UNKNOWN (0)
        // reads as off, as does a missing manager.
        enabled = manager != null && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
        // White marks the off state. The tint is written on every call, so a later call also
        // clears an earlier lit state.
        icon.setColorFilter(enabled ? Color.parseColor("#5e5ce6") : Color.WHITE);
    }
}
