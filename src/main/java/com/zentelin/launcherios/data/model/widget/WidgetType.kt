/*
 * Widget kinds, stored and matched by constant name, so renaming one stops old rows from loading.
 */
package com.zentelin.launcherios.data.model.widget

enum class WidgetType {
    ANALOG,
    BATTERY,
    CALENDAR,
    CLOCK,
    COLOR_CLOCK,
    CONTACT,
    COUNT_DOWN,
    DAY_COUNTER,
    PHOTO,
    SYSTEM,
    WEATHER
}
