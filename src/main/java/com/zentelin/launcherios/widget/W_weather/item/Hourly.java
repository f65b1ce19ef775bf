/*
 * Gson-mapped hourly forecast record with private fields read through getters. Gson uses the
 * no-argument constructor; the three-argument constructor builds a minimal entry by hand, filling
 * only time, temperature and a one-element weather list while every other field keeps its default.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hourly   {
    @SerializedName("dt")
    private long dt;
    @SerializedName("temp")
    private float temp;
    @SerializedName("feels_like")
    private float feelsLike;
    @SerializedName("pressure")
    private int pressure;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("dew_point")
    private float dewPoint;
    @SerializedName("uvi")
    private float uvi;
    @SerializedName("clouds")
    private int clouds;
    @SerializedName("visibility")
    private int visibility;
    @SerializedName("wind_speed")
    private float windSpeed;
    @SerializedName("wind_deg")
    private int windDeg;
    @SerializedName("wind_gust")
    private float windGust;
    /**
     * Null after Gson parsing if the weather key is absent; the three-argument constructor always
     * sets it.
     */
    @SerializedName("weather")
    private List<Weather> weather = null;
    @SerializedName("pop")
    private float pop;
    /**
     * Remains null when the key is absent or the entry came from the three-argument constructor,
     * so getRain callers must check.
     */
    @SerializedName("rain")
    private Rain rain;

    public Hourly() {}

    /**
     * The int time widens to long unchanged, and a null weather still yields a one-element list
     * holding null.
     */
    public Hourly(int dt, Weather weather, float temp) {
        this.dt = (long)dt;
        this.weather = new ArrayList<Weather>();
        this.weather.add(weather);
        this.temp = temp;
    }

    public int getClouds() {
        return clouds;
    }

    public float getDewPoint() {
        return dewPoint;
    }

    public long getDt() {
        return dt;
    }

    public float getFeelsLike() {
        return feelsLike;
    }

    public int getHumidity() {
        return humidity;
    }

    public float getPop() {
        return pop;
    }

    public int getPressure() {
        return pressure;
    }

    public Rain getRain() {
        return rain;
    }

    public float getTemp() {
        return temp;
    }

    public float getUvi() {
        return uvi;
    }

    public int getVisibility() {
        return visibility;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public int getWindDeg() {
        return windDeg;
    }

    public float getWindGust() {
        return windGust;
    }

    public float getWindSpeed() {
        return windSpeed;
    }
}
