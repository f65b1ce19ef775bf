/*
 * A read-only model for one condition entry. Gson fills the private fields from the id, main,
 * description and icon keys. An absent string key stays null, while an absent id reads 0.
 */
package com.zentelin.launcherios.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

/**
 * One weather condition read by Gson (id such as 800, icon code such as "01n").
 */
public class Weather {

    @SerializedName("id")
    private int id;
    @SerializedName("main")
    private String main;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
