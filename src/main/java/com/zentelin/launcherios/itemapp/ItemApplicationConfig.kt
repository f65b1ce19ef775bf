/*
 * Gson model of one app's package, label and icon strings; @Keep preserves it for reflection.
 */
package com.zentelin.launcherios.itemapp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ItemApplicationConfig {
    @SerializedName("pkg")
    var pkg = ""

    @SerializedName("label")
    var label = ""

    @SerializedName("icon")
    var icon = ""
}
