/*
 * Opens an OptionPickerDialog on click. The dialog gets a com.google.android.material.internal.b
 * built from this listener and 17, with 0 as the last argument.
 */
package app.dynamic.settings;

import android.view.View;

import com.zentelin.launcherios.dialog.OptionPickerDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public DialogClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        WeatherSettingView weatherSettingView = this.settingView;
        new OptionPickerDialog(weatherSettingView.getContext(), new com.google.android.material.internal.b(this, 17), 0).show();
    }
}
