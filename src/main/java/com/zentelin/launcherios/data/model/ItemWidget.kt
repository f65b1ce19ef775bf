/*
 * A home-screen widget item with a grid location and span. locX and locY stay -1 until setLoc is
 * called.
 */
package com.zentelin.launcherios.data.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.zentelin.launcherios.data.model.widget.WidgetType

open class ItemWidget(override val name: String) :
    BaseItem(type = ItemType.WIDGET, label = "") {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id = 0

    open var type = WidgetType.CLOCK

    @SerializedName("locX")
    var locX = -1

    @SerializedName("locY")
    var locY = -1

    fun setLoc(x: Int, y: Int) {
        this.locX = x
        this.locY = y
    }

    /**
     * The Long widget id is narrowed with toInt, and a null className becomes an empty name. The
     * label is always "".
     */
    constructor(appWidgetId: Long, spanX: Int, spanY: Int, className: String?) : this(className ?: "") {
        this.id = appWidgetId.toInt()
        this.spanX = spanX
        this.spanY = spanY
    }
}
