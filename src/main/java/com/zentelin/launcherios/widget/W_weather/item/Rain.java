/*
 * Gson-mapped rain amount; the JSON key "1h" is not a valid Java identifier, hence the field _1h.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

public class Rain  {

    @SerializedName("1h")
    private double _1h;

    public double get1h() {
        return _1h;
    }

    public void set1h(double _1h) {
        this._1h = _1h;
    }
}
