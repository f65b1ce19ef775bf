/*
 * Requests fine and coarse location together through Dexter on click. A PermissionListener2 of
 * type 0 receives the report and reloads weather for the settings view.
 */
package app.dynamic.settings;

import android.view.View;

import com.karumi.dexter.Dexter;

public final class LocationPermissionClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public LocationPermissionClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        // The request runs if kotlin.reflect.full.a.hasPermission returns false for either
        // permission.
        if (!kotlin.reflect.full.a.hasPermission(this.settingView.getContext(), "android.permission.ACCESS_FINE_LOCATION") || !kotlin.reflect.full.a.hasPermission(this.settingView.getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            Dexter.withContext(this.settingView.getContext())
                    .withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .withListener(new PermissionListener2(this.settingView, 0))
                    .check();
        }
    }
}
