/*
 * Gson-mapped record of one app by package and class name, read and written under the JSON keys
 * pkg and className.
 */
package com.zentelin.launcherios.ui.app_hidden;

import com.google.gson.annotations.SerializedName;

public final class HiddenAppInfo {

    @SerializedName(value = "pkg")
    public String pkg;

    @SerializedName(value = "className")
    public String className;
}
