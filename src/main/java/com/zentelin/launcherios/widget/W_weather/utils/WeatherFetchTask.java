/*
 * Runnable that loads weather for a city and country, stores it, and reports the outcome through a
 * Handler. A successful fetch optionally takes the given timezone, is saved with
 * LauncherUtils.saveWeather, then is sent as message 1 carrying the ItemWeather; a null result or
 * any exception sends empty message 5 instead.
 */
package com.zentelin.launcherios.widget.W_weather.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;

public final class WeatherFetchTask implements Runnable {
    public final String cityName;
    public final String countryCode;
    public final String timezone;
    public final Context context;
    public final Handler handler;

    public WeatherFetchTask(Context context, Handler handler, String cityName, String countryCode, String timezone) {
        this.cityName = cityName;
        this.countryCode = countryCode;
        this.timezone = timezone;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String cityName = this.cityName;
        String countryCode = this.countryCode;
        Context context = this.context;
        Handler handler = this.handler;
        try {
            ItemWeather weather = WeatherDrawUtils.fetchWeather(cityName, countryCode);
            if (weather != null) {
                String timezone = this.timezone;
                // A null or empty timezone keeps whatever the fetched weather already has.
                if (timezone != null && !timezone.isEmpty()) {
                    weather.setTimezone(timezone);
                }
                // Saving happens even without a handler; if it throws, the catch sends message 5
                // although the fetch itself succeeded.
                LauncherUtils.saveWeather(context, weather);

                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = weather;
                    handler.sendMessage(msg);
                }
                return;
            }
        } catch (Exception e) {
            // reported below as a failed fetch
        }
        // no weather could be loaded: report the failure
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }
}
