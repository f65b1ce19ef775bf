/*
 * Gson-mapped record of one saved item: its x and y position plus one field per content type.
 * There are eleven widget fields, an app field and a folder field. The class does not make these
 * fields exclusive. Any object field whose key is missing from the JSON stays null, so a reader
 * must null-check each one to see what the record holds.
 */
package com.zentelin.launcherios.database.item;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather;

public class ItemDataSave {
    /**
     * Both coordinates are floats under the short keys x and y, and default to 0 when the key is
     * missing.
     */
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;

    @SerializedName("itemWidgetBattery")
    public ItemWidgetBattery itemWidgetBattery;
    @SerializedName("itemWidgetClock")
    public ItemWidgetClock itemWidgetClock;
    @SerializedName("itemWidgetContact")
    public ItemWidgetContact itemWidgetContact;
    @SerializedName("itemWidgetPhoto")
    public ItemWidgetPhoto itemWidgetPhoto;
    @SerializedName("itemWidgetCalendar")
    public ItemWidgetCalendar itemWidgetCalendar;
    @SerializedName("itemWidgetWeather")
    public ItemWidgetWeather itemWidgetWeather;
    @SerializedName("itemWidgetAnalog")
    public ItemWidgetAnalog itemWidgetAnalog;
    @SerializedName("itemWidgetDayCounter")
    public ItemWidgetDayCounter itemWidgetDayCounter;
    @SerializedName("itemWidgetCountdown")
    public ItemWidgetCountdown itemWidgetCountdown;
    @SerializedName("itemWidgetColorClock")
    public ItemWidgetColorClock itemWidgetColorClock;
    @SerializedName("itemWidgetSystem")
    public ItemWidgetSystem itemWidgetSystem;

    /**
     * These two keys start with a capital letter, unlike their field names. Stored JSON must use
     * these exact keys, or the fields stay null.
     */
    @SerializedName("ItemDataApp")
    public ItemDataApp itemDataApp;
    @SerializedName("ItemDataFolder")
    public ItemDataFolder itemDataFolder;

}
