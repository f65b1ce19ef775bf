/*
 * Clock card for the single-city widget. A rounded, tappable city field sits above the card bottom
 * with its title label over it, and tapping it asks the host to open the clock setting. Choosing a
 * time entry writes it into the widget's ItemWidgetClock through setT1 and refreshes the widget.
 * setViewWidget shows the current entry as short name, comma, country.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import app.dragview.WidgetItemView;

import ios.launcher.launcherios.iphone.R;

public final class CityClockCard extends TimeCard {
    public final TextM cityView;

    {
        titleView.setText(R.string.city);
        hintView.setText(R.string.content_setting_clock);
    }

    public CityClockCard(Context context) {
        super(context);
        int chieuNgang = this.getResources().getDisplayMetrics().widthPixels;
        this.cityView = new TextM(context);
        this.cityView.setId(665);
        this.cityView.setTextColor(Color.parseColor("#e6a651"));
        this.cityView.setTextSize(0, (chieuNgang * 4f) / 100);
        this.cityView.setGravity(Gravity.CENTER_VERTICAL);
        this.cityView.setSingleLine();
        int pad = (int) ((4.4f * chieuNgang) / 100);
        this.cityView.setPadding(pad, 0, pad, 0);
        // One value serves as both the corner radius and the field height; on a 1080 px screen it
        // is 133.92, and the cast makes the height 133 px.
        float borderRadius = (chieuNgang * 12.4f) / 100;
        this.cityView.setBackground(LauncherUtils.createRoundedRectDrawable(borderRadius, Color.parseColor("#2c2c2e")));

        int chieuCoari = (int) borderRadius;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, chieuCoari);
        int margin = (int) ((3.8f * chieuNgang) / 100);
        // A bottom margin of 41.6% of the width (449 px at 1080) lifts the field above the card
        // bottom; SystemCard uses the same lift for its background row.
        layoutParams.setMargins(margin, 0, margin,
                (int) ((chieuNgang * 41.6f) / 100));
        layoutParams.addRule(12);
        this.root.addView(this.cityView, layoutParams);
        this.cityView.setOnClickListener(new CityClickListener(this));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(2, this.cityView.getId());
        layoutParams2.setMargins((int) ((8.2f * chieuNgang) / 100), 0, 0, (int) ((chieuNgang * 2.2f) / 100));
        this.root.addView(titleView, layoutParams2);
    }

    private void setNameCity(String str) {
        this.cityView.setText(str);
    }

    @Override
    public final void applyTimeShow(ItemTimeShow it) {
        // An entry with shortname Tokyo and nameCountry Japan is shown as "Tokyo, Japan".
        this.setNameCity(it.shortname + ", " + it.nameCountry);
        ItemWidgetClock clock = (ItemWidgetClock) viewWidget.getApps();
        clock.setT1(it);
        // viewWidget must already be set through setViewWidget, because this method reads and
        // refreshes it.
        viewWidget.refresh();
    }

    @Override
    public void setViewWidget(WidgetItemView widget) {
        super.setViewWidget(widget);
        this.bindHeader(R.drawable.clock_icon, R.string.title_clock,
                widget.getApps().getLabel());
        this.setNameCity(((ItemWidgetClock) widget.getApps()).getT1().shortname + ", " + ((ItemWidgetClock) widget.getApps()).getT1().nameCountry);
    }
}
