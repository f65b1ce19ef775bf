/*
 * Gson-mapped time zone entry, used as the element type of ItemCountry.timezones; offset is kept
 * as text.
 */
package com.zentelin.launcherios.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeZone  {
    @SerializedName("name")
    public String name;

    @SerializedName("offset")
    public String offset;

    @SerializedName("shortname")
    public String shortname;
}
