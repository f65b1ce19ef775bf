/*
 * Handles the result of the weather widget's multi-permission request. If every permission is
 * granted and cached weather is less than two hours old, it shows the weather preview right away.
 * Otherwise it fills a ViewModelFactoryBuilder with the activity, a CallbackAdapter and the cached
 * data, then starts a location lookup behind a loading dialog when GPS or network location is on,
 * or posts a delayed WeatherDialogTask when neither is. Any denial shows a toast. The panel's
 * context is cast directly to Activity, so it must be one.
 */
package app.widgetpicker;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDialogTask;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.dynamic.settings.CallbackAdapter;

import viewmodel.ViewModelFactoryBuilder;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

public final class WeatherPermissionListener implements MultiplePermissionsListener {
    public final AddWidgetPanel panel;
    /**
     * Passed both to CallbackAdapter and to onWidgetSelected, which compares it against string
     * resource ids.
     */
    public final int type;

    public WeatherPermissionListener(AddWidgetPanel panel, int type) {
        this.panel = panel;
        this.type = type;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues every time without showing a rationale.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        boolean networkEnabled;
        // Defaults to false so that an exception from the network check counts as disabled.
        boolean networkEnabled2 = false;
        AddWidgetPanel panel = this.panel;
        if (report.areAllPermissionsGranted()) {
            Activity context = (Activity) panel.getContext();
            int mode = type;
            CallbackAdapter callback = new CallbackAdapter(panel, mode);
            ViewModelFactoryBuilder viewModelFactoryBuilder = new ViewModelFactoryBuilder(0);
            viewModelFactoryBuilder.context = context;
            viewModelFactoryBuilder.callback = callback;
            ItemWeather weatherData = LauncherUtils.getWeatherData(context);
            viewModelFactoryBuilder.weather = weatherData;
            // Cached weather younger than two hours is used directly; otherwise the location is fetched first.
            if (weatherData == null || weatherData.getCurrent() == null || System.currentTimeMillis() - (((ItemWeather) viewModelFactoryBuilder.weather).getCurrent().getDt() * 1000L) >= 7200000L) {
                LocationManager locationManager = (LocationManager) ((Activity) viewModelFactoryBuilder.context).getSystemService(Context.LOCATION_SERVICE);
                try {
                    // isProviderEnabled can throw, and any exception counts as the provider being
                    // off.
                    networkEnabled = locationManager.isProviderEnabled("gps");
                } catch (Exception unused) {
                    networkEnabled = false;
                }
                try {
                    networkEnabled2 = locationManager.isProviderEnabled("network");
                } catch (Exception unused2) {
                }
                if (networkEnabled || networkEnabled2) {
                    // An existing dialog is reused rather than recreated.
                    if (((LoadingDialog) viewModelFactoryBuilder.dialog) == null) {
                        Activity activity2 = (Activity) viewModelFactoryBuilder.context;
                        viewModelFactoryBuilder.dialog = new LoadingDialog(activity2);
                    }
                    Log.d("TAGnksvdCBNNM", "xxx2");
                    ((LoadingDialog) viewModelFactoryBuilder.dialog).showLoading(R.string.fetching_location);
                    LauncherUtils.requestLastLocation((Activity) viewModelFactoryBuilder.context, new com.google.android.material.internal.b(viewModelFactoryBuilder, 28));
                } else {
                    // Handler() binds to the current thread's looper, and the task runs after 200
                    // ms.
                    new Handler().postDelayed(new WeatherDialogTask(viewModelFactoryBuilder, 1), 200L);
                }
            } else {
                panel.onWidgetSelected(mode);
            }
        } else {
            // Shown if any requested permission is refused.
            Toast.makeText(panel.getContext(), panel.getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
