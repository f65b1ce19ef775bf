/*
 * Gson fills the private fields by reflection from the matching keys, and only getters are
 * exposed. A missing numeric key leaves 0, and a missing weather key leaves the list null.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The current conditions of a forecast read by Gson; times are in seconds.
 */
public class Current {

    @SerializedName("dt")
    private long dt;
    @SerializedName("sunrise")
    private long sunrise;
    @SerializedName("sunset")
    private long sunset;
    @SerializedName("temp")
    private float temp;
    @SerializedName("wind_speed")
    private float windSpeed;
    @SerializedName("weather")
    private List<Weather> weather = null;

    public long getDt() {
        return dt;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    /**
     * temp is kept in whatever unit the server sent; nothing here converts it.
     */
    public float getTemp() {
        return temp;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
