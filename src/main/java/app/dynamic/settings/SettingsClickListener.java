/*
 * Opens an OptionPickerDialog with code 1 on click. Its callback is a WeatherLocationCallback,
 * whose onIntSelected refreshes the settings and the time text.
 */
package app.dynamic.settings;

import android.view.View;

import com.zentelin.launcherios.dialog.OptionPickerDialog;

public final class SettingsClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public SettingsClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        WeatherSettingView weatherSettingView = this.settingView;
        new OptionPickerDialog(weatherSettingView.getContext(), new WeatherLocationCallback(weatherSettingView), 1).show();
    }
}
