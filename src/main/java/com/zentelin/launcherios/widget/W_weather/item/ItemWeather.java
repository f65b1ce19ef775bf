/*
 * The top-level model: Gson fills the nested Current, Hourly and Daily objects from the same JSON.
 * timezone alone has a setter, so it is the only part a caller can change after parsing. An absent
 * hourly or daily key leaves that list null.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A weather forecast as the weather server answers it (current, hourly and daily parts); stored
 * as JSON by the launcher's settings.
 */
public class ItemWeather {

    @SerializedName("timezone")
    private String timezone;
    @SerializedName("current")
    private Current current;
    @SerializedName("hourly")
    private List<Hourly> hourly = null;
    @SerializedName("daily")
    private List<Daily> daily = null;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Current getCurrent() {
        return current;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public List<Daily> getDaily() {
        return daily;
    }
}
