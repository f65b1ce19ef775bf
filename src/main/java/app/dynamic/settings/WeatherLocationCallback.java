/*
 * Receives location results and dialog choices for the weather settings view. Valid coordinates
 * close the loading dialog and start a background weather fetch whose result is handled by a
 * HandlerCallback of type 4. A null result or a failure closes the dialog and shows an error
 * toast. An integer choice refreshes the settings and the time text.
 */
package app.dynamic.settings;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import ios.launcher.launcherios.iphone.R;

import com.zentelin.launcherios.dialog.IntCallback;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.PermissionCallback;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherFetchTask;

import app.callback.HandlerCallback;

public final class WeatherLocationCallback implements PermissionCallback, IntCallback {

    public final WeatherSettingView settingView;
    public WeatherLocationCallback(WeatherSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onPermissionsRequested(String[] locationStrings) {
        // 没有有效坐标时按失败处理
        if (locationStrings == null) {
            onComplete();
            return;
        }

        WeatherSettingView weatherView = this.settingView;

        // The loading dialog is cancelled only if it is showing, so this is harmless when it was
        // never opened.
        if (weatherView.loadingDialog.isShowing()) {
            weatherView.loadingDialog.cancel();
        }

        Context context = weatherView.getContext();
        String lat = locationStrings[0];
        String lon = locationStrings[1];

        // The city name is looked up on the calling thread before the fetch thread starts.
        String cityName = LauncherUtils.getCityName(weatherView.activity, lat, lon);

        // new Handler(Callback) binds to the calling thread's Looper, so this must run on a thread
        // that has one. The fetch results then come back on that thread.
        Handler handler = new Handler(new HandlerCallback(this, 4));
        new Thread(new WeatherFetchTask(context, handler, lat, lon, cityName)).start();
    }

    @Override
    public final void onComplete() {
        WeatherSettingView weatherView = this.settingView;
        if (weatherView.loadingDialog.isShowing()) {
            weatherView.loadingDialog.cancel();
        }
        Toast.makeText(weatherView.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onIntSelected(int option) {
        WeatherSettingView weatherView = this.settingView;
        weatherView.notifySettingsChanged();
        weatherView.updateTimeText();
    }

}
