/*
 * Builds four equally tall rounded rows, sized from the screen width, and keeps them in cityViews
 * in display order. A row's click handler reaches the card by casting resultListener to
 * ActivityHolder and reading its target as a CitiesCard. setViewFourCitiesResult must therefore be
 * given such a holder before any row is tapped. setCities fills the rows in order from a clock's
 * four slots.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.util.ArrayList;

/**
 * The four city rows of the world-clock card. A tap marks the row as selectedCity and opens the
 * time-zone search through the card; the card then sets that row's city.
 */
public final class CitiesListView extends LinearLayout {
    public final ArrayList<CityItemView> cityViews = new ArrayList<>();
    public CityItemView selectedCity;
    public ViewFourCitiesResult resultListener;

    public CitiesListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Both values scale with the screen width. At 1080 px the radius is 133.92 and the gap is
        // 16, truncated from 16.2.
        float radius = (widthPixels * 12.4f) / 100;
        int gap = (int) ((widthPixels * 1.5f) / 100);
        for (int i = 0; i < 4; i++) {
            CityItemView row = new CityItemView(context);
            row.setBackground(LauncherUtils.createRoundedRectDrawable(radius, Color.parseColor("#2c2c2e")));
            // The row is recorded before the setting screen opens, so the card can tell which row
            // to update.
            row.setOnClickListener(v -> {
                selectedCity = row;
                CitiesCard card = (CitiesCard) ((app.widget.editor.ActivityHolder) resultListener).target;
                card.host.showClockSetting(card);
            });
            // Full width, zero height and weight 1 split the height evenly among the four rows.
            // Only rows after the first get a top gap.
            LayoutParams params = new LayoutParams(-1, 0, 1);
            params.setMargins(0, i == 0 ? 0 : gap, 0, 0);
            addView(row, params);
            cityViews.add(row);
        }
    }

    public void setViewFourCitiesResult(ViewFourCitiesResult result) {
        this.resultListener = result;
    }

    /**
     * Relies on exactly four rows built by the constructor: slot T1 goes to the top row and T4 to
     * the bottom one.
     */
    public void setCities(ItemWidgetClock clock) {
        cityViews.get(0).setNameCity(clock.getT1());
        cityViews.get(1).setNameCity(clock.getT2());
        cityViews.get(2).setNameCity(clock.getT3());
        cityViews.get(3).setNameCity(clock.getT4());
    }
}
