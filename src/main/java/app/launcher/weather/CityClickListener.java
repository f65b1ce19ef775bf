/*
 * Asks the host to open the clock setting for the owning CityClockCard when its city field is
 * tapped.
 */
package app.launcher.weather;

import android.view.View;

public final class CityClickListener implements View.OnClickListener {
    public final CityClockCard owner;

    public CityClickListener(CityClockCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CityClockCard card = this.owner;
        card.host.showClockSetting(card);
    }
}
