/*
 * Room type converter that stores an ItemWidget as a Gson JSON string and reads it back as the
 * matching concrete widget class. Writing serializes the instance's fields. Reading first peeks at
 * the JSON's "type" field to choose the subclass, so each stored string must carry a type name
 * equal to a WidgetType constant. mapToWidgetWrapper sets that field before a widget is saved.
 */
package com.zentelin.launcherios.data.model.widget

import androidx.room.TypeConverter
import com.google.gson.Gson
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
import org.json.JSONObject

class Converters {
    @TypeConverter
    fun fromItemWidget(itemWidget: ItemWidget): String {
        // Gson uses the runtime class of the object here, so subclass fields such as a countdown's
        // own data are written too.
        return Gson().toJson(itemWidget)
    }

    @TypeConverter
    fun toItemWidget(json: String): ItemWidget {
        // The JSON is parsed once only to read "type". getString throws JSONException when the key
        // is absent, and valueOf throws IllegalArgumentException for a name that is not a
        // constant, so such a row fails to load instead of falling back.
        val type = WidgetType.valueOf(JSONObject(json).getString("type"))
        // The when covers every WidgetType, so adding a constant forces a new branch here. For
        // example, "COUNT_DOWN" deserializes the whole string as ItemWidgetCountdown.
        return when (type) {
            WidgetType.ANALOG -> Gson().fromJson(json, ItemWidgetAnalog::class.java)
            WidgetType.BATTERY -> Gson().fromJson(json, ItemWidgetBattery::class.java)
            WidgetType.CALENDAR -> Gson().fromJson(json, ItemWidgetCalendar::class.java)
            WidgetType.CLOCK -> Gson().fromJson(json, ItemWidgetClock::class.java)
            WidgetType.COLOR_CLOCK -> Gson().fromJson(json, ItemWidgetColorClock::class.java)
            WidgetType.CONTACT -> Gson().fromJson(json, ItemWidgetContact::class.java)
            WidgetType.COUNT_DOWN -> Gson().fromJson(json, ItemWidgetCountdown::class.java)
            WidgetType.DAY_COUNTER -> Gson().fromJson(json, ItemWidgetDayCounter::class.java)
            WidgetType.PHOTO -> Gson().fromJson(json, ItemWidgetPhoto::class.java)
            WidgetType.SYSTEM -> Gson().fromJson(json, ItemWidgetSystem::class.java)
            WidgetType.WEATHER -> Gson().fromJson(json, ItemWidgetWeather::class.java)
        }
    }
}
