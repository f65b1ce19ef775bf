/*
 * Turns an in-memory widget into the Room row that stores it. The widget's runtime class picks the
 * WidgetType, which is written both into the wrapper's type column and into the widget's own type
 * field. Converters.toItemWidget later reads that field back from the JSON to rebuild the right
 * subclass. AppRepository.insertAllWidgets applies this to every widget it saves.
 */
@file:JvmName("WidgetWrapperKt")

package com.zentelin.launcherios.data.model.widget

import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather

fun ItemWidget.mapToWidgetWrapper(): WidgetWrapper {
    // Any subclass not listed falls to BATTERY, so it is stored and read back as
    // ItemWidgetBattery.
    val type = when (this) {
        is ItemWidgetAnalog -> WidgetType.ANALOG
        is ItemWidgetBattery -> WidgetType.BATTERY
        is ItemWidgetCalendar -> WidgetType.CALENDAR
        is ItemWidgetClock -> WidgetType.CLOCK
        is ItemWidgetColorClock -> WidgetType.COLOR_CLOCK
        is ItemWidgetContact -> WidgetType.CONTACT
        is ItemWidgetCountdown -> WidgetType.COUNT_DOWN
        is ItemWidgetDayCounter -> WidgetType.DAY_COUNTER
        is ItemWidgetPhoto -> WidgetType.PHOTO
        is ItemWidgetSystem -> WidgetType.SYSTEM
        is ItemWidgetWeather -> WidgetType.WEATHER
        else -> WidgetType.BATTERY
    }
    // The widget's id becomes the row key. A page of -1 sets isPageWidget, while page 3, for
    // example, gives false.
    return WidgetWrapper(
        id = this.id,
        isPageWidget = this.page == -1,
        type = type,
        widget = this.apply {
            // apply changes and returns the caller's own widget object. The type must be set
            // before Room runs the converter, or the JSON would lack the name that loading depends
            // on.
            this.type = type
        }
    )
}
