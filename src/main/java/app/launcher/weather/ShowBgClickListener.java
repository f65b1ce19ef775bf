/*
 * Flips the system widget's show-background flag in its model on each tap and sets the switch
 * image to match the new value. SystemCard.commit later calls updateBackground on the widget.
 */
package app.launcher.weather;

import android.view.View;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;

import ios.launcher.launcherios.iphone.R;

public final class ShowBgClickListener implements View.OnClickListener {
    public final SystemCard owner;

    public ShowBgClickListener(SystemCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SystemCard card = this.owner;
        ItemWidgetSystem widgetSys = (ItemWidgetSystem) card.viewWidget.getApps();
        widgetSys.setShowBg(!widgetSys.isShowBg());
        if (!widgetSys.isShowBg()) {
            card.bgSwitch.setImageResource(R.drawable.switch_off);
        } else {
            card.bgSwitch.setImageResource(R.drawable.switch_on);
        }
    }
}
