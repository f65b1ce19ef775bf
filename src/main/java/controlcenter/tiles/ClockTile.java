/*
 * A vertical stack of a large time line over a smaller date line, both sized from the screen
 * width. Nothing refreshes them on its own: updateTime must be called each time the shown time
 * should change. viewTime only stores the sleep tile reference through setViewTime, and nothing in
 * this class reads it.
 */
package controlcenter.tiles;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.Date;

/**
 * The clock shown over the panel when the sleep tile is tapped: the time and the date, with the
 * sleep state under them.
 */
public final class ClockTile extends LinearLayout {
    public final TextB timeText;
    public final TextM dateText;
    public SleepTile viewTime;

    public ClockTile(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int width = LauncherUtils.getScreenWidth(context);
        timeText = new TextB(context);
        timeText.setTextColor(-1);
        // 18% of the width, so about 194 px at 1080. The date below uses 4.5%, about 48 px.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 18f / 100f);
        // -2 is WRAP_CONTENT in both directions.
        addView(timeText, -2, -2);
        dateText = new TextM(context);
        dateText.setTextColor(-1);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.5f / 100f);
        addView(dateText, -2, -2);
    }

    public final void setViewTime(SleepTile viewTime) {
        this.viewTime = viewTime;
    }

    public final void updateTime() {
        Date now = new Date();
        // The system time format follows the user's 12 or 24 hour setting.
        timeText.setText(DateFormat.getTimeFormat(getContext()).format(now));
        // A fixed pattern: day and month names come from the locale, but the order stays weekday,
        // month, day.
        dateText.setText(DateFormat.format("EEEE, MMMM d", now));
    }
}
