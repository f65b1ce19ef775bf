/*
 * Gson-mapped country record: the JSON keys name, alpha2 and alpha3 fill string fields, and
 * timezones fills a list of ItemTimeZone.
 */
package com.zentelin.launcherios.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCountry {
    @SerializedName("name")
    public String name;

    @SerializedName("timezones")
    public ArrayList<ItemTimeZone> timezones;

    @SerializedName("alpha2")
    public String alpha2;

    @SerializedName("alpha3")
    public String alpha3;
}
