/*
 * Gson-mapped record of an app's package, class name and category number. It is built either
 * empty, for Gson, or by copying those three values from an ItemApplication.
 */
package com.zentelin.launcherios.database.item;

import com.google.gson.annotations.SerializedName;
import com.zentelin.launcherios.data.model.ItemApplication;

@Deprecated
public class ItemLibrary {
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("className")
    public String className;
    @SerializedName("category")
    public int category;

    public ItemLibrary() {
    }

    public ItemLibrary(ItemApplication item) {
        this.pkg = item.getPkg();
        this.className = item.getClassName();
        this.category = item.getCategory();
    }
}
