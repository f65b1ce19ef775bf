/*
 * Gson-mapped folder entry: a label plus the ItemDataApp entries stored under the key arrApp.
 */
package com.zentelin.launcherios.database.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemDataFolder {
    @SerializedName("label")
    public String label;
    @SerializedName("arrApp")
    public ArrayList<ItemDataApp> arrApp;
}
