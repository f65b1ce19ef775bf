/*
 * Requests READ_CALENDAR through Dexter on click. The result goes to a PermissionResultHandler
 * built with the settings view and code 1.
 */
package app.dynamic.settings;

import android.view.View;

import com.zentelin.launcherios.ui.PermissionResultHandler;
import com.karumi.dexter.Dexter;

public final class CalendarPermissionClickListener implements View.OnClickListener {

    public final WeatherSettingView settingView;
    public CalendarPermissionClickListener(WeatherSettingView settingView) {
        this.settingView = settingView;
    }


    @Override
    public final void onClick(View view) {
        // When kotlin.reflect.full.a.hasPermission returns true for the permission, the click does
        // nothing.
        if (!kotlin.reflect.full.a.hasPermission(this.settingView.getContext(), "android.permission.READ_CALENDAR")) {
            Dexter.withContext(this.settingView.getContext())
                    .withPermission("android.permission.READ_CALENDAR")
                    .withListener(new PermissionResultHandler(this.settingView, 1))
                    .check();
        }
    }
}
