/*
 * Loads weather on click, but only while the settings view's location item is drawn with alpha
 * above 0.6.
 */
package app.dynamic.settings;

import android.view.View;

public final class AlphaClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public AlphaClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingView.locationItem.getAlpha() > 0.6f) {
            this.settingView.loadWeather();
        }
    }
}
