/*
 * Gson-mapped daily forecast record: Gson fills the private fields by reflection from the keys
 * shown, and the class exposes them only through getters, so other code can read but not change
 * them. Nested temp and feels_like objects map to Temp and FeelsLike, and weather maps to a list
 * of Weather.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daily  {

    /**
     * Numeric fields missing from the JSON stay 0, which the getters return just like a real zero
     * reading.
     */
    @SerializedName("dt")
    private long dt;
    @SerializedName("sunrise")
    private long sunrise;
    @SerializedName("sunset")
    private long sunset;
    @SerializedName("moonrise")
    private long moonrise;
    @SerializedName("moonset")
    private long moonset;
    @SerializedName("moon_phase")
    private float moon_phase;
    @SerializedName("temp")
    private Temp temp;
    @SerializedName("feels_like")
    private FeelsLike feelsLike;
    @SerializedName("pressure")
    private int pressure;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("dew_point")
    private float dewPoint;
    @SerializedName("wind_speed")
    private float windSpeed;
    @SerializedName("wind_deg")
    private int windDeg;
    /**
     * Stays null when the JSON has no weather key, so callers must check before indexing.
     */
    @SerializedName("weather")
    private List<Weather> weather = null;
    @SerializedName("clouds")
    private int clouds;
    @SerializedName("pop")
    private float pop;
    /**
     * Here rain and snow are plain numbers; a JSON object under these keys would make Gson parsing
     * fail, unlike Hourly, where rain maps to a Rain object.
     */
    @SerializedName("rain")
    private float rain;
    @SerializedName("uvi")
    private float uvi;
    @SerializedName("snow")
    private float snow;

    public int getClouds() {
        return clouds;
    }

    public float getDewPoint() {
        return dewPoint;
    }

    public long getDt() {
        return dt;
    }

    public FeelsLike getFeelsLike() {
        return feelsLike;
    }

    public int getHumidity() {
        return humidity;
    }

    public float getMoon_phase() {
        return moon_phase;
    }

    public long getMoonrise() {
        return moonrise;
    }

    public long getMoonset() {
        return moonset;
    }

    public float getPop() {
        return pop;
    }

    public int getPressure() {
        return pressure;
    }

    public float getRain() {
        return rain;
    }

    public float getSnow() {
        return snow;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public Temp getTemp() {
        return temp;
    }

    public float getUvi() {
        return uvi;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public int getWindDeg() {
        return windDeg;
    }

    public float getWindSpeed() {
        return windSpeed;
    }
}
