/*
 * Shows a WeatherSettingView as the whole screen and asks it to refresh its permission status on
 * every resume, so changes made while the activity was in the background appear.
 */
package com.zentelin.launcherios.ui.dynamic_setting;

import android.os.Bundle;

import app.attr.BaseActivity;

import app.dynamic.settings.WeatherSettingView;

public class ActivityApp extends BaseActivity {
    public WeatherSettingView content;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WeatherSettingView view = new WeatherSettingView(this, this);
        content = view;
        setContentView(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        content.refreshPermissionStatus();
    }
}
