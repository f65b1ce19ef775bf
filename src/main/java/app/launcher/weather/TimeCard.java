/*
 * Shared base for the clock and system cards. It adds a hint text between the header row and a
 * small title label, and each subclass places that label above its own bottom control.
 * applyTimeShow does nothing here; the clock cards override it to apply a chosen time entry.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

public abstract class TimeCard extends BaseCard {
    public final TextM titleView;
    public final TextM hintView;

    public TimeCard(Context context) {
        super(context);
        int chieuNgang = this.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) ((3.7f * chieuNgang) / 100);
        titleView = new TextM(context);
        titleView.setTextColor(Color.parseColor("#98989e"));
        titleView.setTextSize(0, 2.8f * chieuNgang / 100);
        titleView.setId(123);
        hintView = new TextM(context);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setId(122);
        hintView.setTextSize(0, 2.8f * chieuNgang / 100);
        hintView.setTextColor(Color.parseColor("#8e8e8f"));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
        // Rule 3 with 121 puts the hint under BaseCard's header row, and rule 2 puts it above
        // titleView, which each subclass adds to root itself.
        layoutParams2.addRule(3, 121);
        layoutParams2.addRule(2, titleView.getId());
        layoutParams2.setMargins(margin, 0, margin, 0);
        root.addView(hintView, layoutParams2);
    }

    public void applyTimeShow(ItemTimeShow itemTimeShow) {
    }
}
