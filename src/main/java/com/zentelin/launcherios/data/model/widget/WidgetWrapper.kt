/*
 * Room row for table db_widget. It holds a generated key, a page-widget flag and the widget kind,
 * with the widget itself kept as JSON through Converters.
 */
package com.zentelin.launcherios.data.model.widget

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.zentelin.launcherios.data.model.ItemWidget

/**
 * An id of 0 lets Room assign a fresh key on insert.
 */
@Entity(tableName = "db_widget")
data class WidgetWrapper(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val isPageWidget: Boolean = false,
    val type: WidgetType,
    @TypeConverters(Converters::class)
    val widget: ItemWidget
)
