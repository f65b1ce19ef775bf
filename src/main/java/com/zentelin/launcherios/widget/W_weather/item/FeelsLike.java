/*
 * Read-only values for four parts of the day, filled by Gson from the day, night, eve and morn
 * keys. An absent key reads as 0.0.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

/**
 * Daily felt temperatures read by Gson.
 */
public class FeelsLike {

    @SerializedName("day")
    private float day;
    @SerializedName("night")
    private float night;
    @SerializedName("eve")
    private float eve;
    @SerializedName("morn")
    private float morn;

    public float getDay() {
        return day;
    }

    public float getNight() {
        return night;
    }

    public float getEve() {
        return eve;
    }

    public float getMorn() {
        return morn;
    }
}
