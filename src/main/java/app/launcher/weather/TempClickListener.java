/*
 * Each tap reads the unit flag, treating a missing key as Celsius, writes back its inverse, and
 * then asks the owning card to refresh and redraw its icons.
 */
package app.launcher.weather;

import android.content.Context;
import android.view.View;

/**
 * The weather card's unit switch: Celsius ("temp_value" true) or Fahrenheit. The pages are told
 * on commit.
 */
public final class TempClickListener implements View.OnClickListener {
    public final WeatherWidgetView owner;

    public TempClickListener(WeatherWidgetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.getContext();
        boolean celsius = context.getSharedPreferences("sharedpreferences", 0).getBoolean("temp_value", true);
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // refresh below already reads the new unit.
        context.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("temp_value", !celsius).apply();
        owner.setRefreshing(true);
        owner.updateIcons();
    }
}
