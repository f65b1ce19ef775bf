package com.zentelin.launcherios.data.model

import com.google.gson.annotations.SerializedName

open class BaseItem(
    type: ItemType,
    @SerializedName("label")
    var label: String,
) {
    @SerializedName("itemType")
    var itemType: ItemType = type

    // Each item names itself; a getter only, so Gson sees no second "name" field.
    open val name: String
        get() = label
    @SerializedName("spanX")
    var spanX: Int = 1

    @SerializedName("spanY")
    var spanY: Int = 1
    /**
     * Cells covered, so a 2×2 item gives 4.
     */
    val sizeView: Int
        get() = spanX * spanY

    /**
     * Both stay -1 until a position is set.
     */
    @SerializedName("index")
    var index: Int = -1

    @SerializedName("page")
    var page: Int = -1

}
