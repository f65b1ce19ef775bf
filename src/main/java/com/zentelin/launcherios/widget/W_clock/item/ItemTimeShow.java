/*
 * Holds five string fields for one clock entry, mapped by Gson under the keys shown and set
 * together by either constructor.
 */
package com.zentelin.launcherios.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeShow {
    @SerializedName("alpha3")
    public String alpha3;

    @SerializedName("nameCountry")
    public String nameCountry;

    @SerializedName("name")
    public String name;

    @SerializedName("offset")
    public String offset;

    @SerializedName("shortname")
    public String shortname;

    public ItemTimeShow(String alpha3, String nameCountry, String name, String offset, String shortname){
        this.alpha3 = alpha3;
        this.nameCountry = nameCountry;
        this.name = name;
        this.offset = offset;
        this.shortname = shortname;
    }

    /**
     * Copies each field from the given instance, and a null argument throws NullPointerException;
     * Strings are immutable, so later reassigning a field on either copy leaves the other
     * unchanged.
     */
    public ItemTimeShow(ItemTimeShow _inputData) {
        this.alpha3 = _inputData.alpha3;
        this.nameCountry = _inputData.nameCountry;
        this.name = _inputData.name;
        this.offset = _inputData.offset;
        this.shortname = _inputData.shortname;
    }
}
