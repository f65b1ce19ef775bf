/*
 * Treats a click as a back press on the settings view's activity.
 */
package app.dynamic.settings;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public BackClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        this.settingView.activity.onBackPressed();
    }
}
