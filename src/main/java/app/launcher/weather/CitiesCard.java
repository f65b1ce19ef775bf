/*
 * Clock card for the four-city widget. A CitiesListView fills the bottom of the card with its
 * title label above it, and the list reports changes through an ActivityHolder. Choosing a time
 * entry renames the selected city and then sends all four city entries to that holder.
 * setViewWidget fills the list from the widget's ItemWidgetClock model.
 */
package app.launcher.weather;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

import app.dragview.WidgetItemView;

import ios.launcher.launcherios.iphone.R;

import app.widget.editor.ActivityHolder;

import java.util.ArrayList;

public final class CitiesCard extends TimeCard {
    public final CitiesListView citiesList;

    {
        // Instance initializers run right after TimeCard's constructor returns, so titleView and
        // hintView already exist here.
        titleView.setText(R.string.cities);
        hintView.setText(R.string.content_setting_clock_1);
    }

    public CitiesCard(Context context) {
        super(context);
        int chieuNgang = this.getResources().getDisplayMetrics().widthPixels;

        this.citiesList = new CitiesListView(context);
        this.citiesList.setId(666);
        // On a 1080 px screen the list is 534 px tall, with 41 px side margins and a 47 px bottom
        // gap; rule 12 pins it to the bottom.
        int listHeight = (int) ((chieuNgang * 49.5f) / 100);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, listHeight);
        int margin = (int) ((3.8f * chieuNgang) / 100);
        layoutParams4.setMargins(margin, 0, margin, (int) ((chieuNgang * 4.4f) / 100));
        layoutParams4.addRule(12);
        this.root.addView(this.citiesList, layoutParams4);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 2 places the title label just above the list.
        layoutParams5.addRule(2, this.citiesList.getId());
        layoutParams5.setMargins((int) ((chieuNgang * 8.2f) / 100), 0, 0, (int) ((chieuNgang * 2.2f) / 100));
        this.root.addView(titleView, layoutParams5);

        this.citiesList.setViewFourCitiesResult(new ActivityHolder(this, 2));
    }

    @Override
    public final void applyTimeShow(ItemTimeShow itemTimeShow) {
        this.citiesList.selectedCity.setNameCity(itemTimeShow);

        ViewFourCitiesResult t2 = this.citiesList.resultListener;
        // The call below reads indexes 0 to 3, so cityViews must hold at least four entries when
        // this runs.
        ArrayList<CityItemView> applist = this.citiesList.cityViews;
        ((ActivityHolder) t2).onFourCitiesResult(applist.get(0).getItemTimeShow(), applist.get(1).getItemTimeShow(), applist.get(2).getItemTimeShow(), applist.get(3).getItemTimeShow());
    }

    @Override
    public void setViewWidget(WidgetItemView widget) {
        super.setViewWidget(widget);
        this.bindHeader(R.drawable.clock_icon, R.string.title_clock_1,
                widget.getApps().getLabel());
        ItemWidgetClock itemWidgetClock = (ItemWidgetClock) widget.getApps();
        this.citiesList.setCities(itemWidgetClock);
    }
}
