/*
 * Gson-mapped temperature set nested under a daily forecast's temp key, holding six float readings
 * under the keys day, min, max, night, eve and morn, each read through a getter and left at 0 when
 * its key is missing.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

public class Temp  {

    @SerializedName("day")
    private float day;
    @SerializedName("min")
    private float min;
    @SerializedName("max")
    private float max;
    @SerializedName("night")
    private float night;
    @SerializedName("eve")
    private float eve;
    @SerializedName("morn")
    private float morn;

    public float getDay() {
        return day;
    }

    public float getEve() {
        return eve;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getMorn() {
        return morn;
    }

    public float getNight() {
        return night;
    }
}
