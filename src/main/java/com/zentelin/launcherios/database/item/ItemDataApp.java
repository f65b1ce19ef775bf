/*
 * Gson-mapped record of one app entry: its class name, package, label, icon path and an int
 * appIconChange, each under the JSON key shown.
 */
package com.zentelin.launcherios.database.item;

import com.google.gson.annotations.SerializedName;

public class ItemDataApp {
    @SerializedName("className")
    public String className;
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("label")
    public String label;
    @SerializedName("pathIcon")
    public String pathIcon;
    @SerializedName("appIconChange")
    public int appIconChange;
}
