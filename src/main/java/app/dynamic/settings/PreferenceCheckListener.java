/*
 * Writes the opposite of the switch state to "temp_value" in the "sharedpreferences" file, then
 * notifies the settings view. apply() saves the value in the background.
 */
package app.dynamic.settings;

import android.widget.CompoundButton;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final WeatherSettingView settingView;
    public PreferenceCheckListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingView.getContext().getSharedPreferences("sharedpreferences", 0).edit().putBoolean("temp_value", !isChecked).apply();
        settingView.notifySettingsChanged();
    }
}
