/*
 * Weather widget entry with no fields of its own; it passes the creation time in milliseconds as
 * the first ItemWidget argument and reports WidgetType.WEATHER.
 */
package com.zentelin.launcherios.itemapp.widget;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;

@Entity
public class ItemWidgetWeather extends ItemWidget {
    public ItemWidgetWeather(int x, int y, String pos) {
        super(System.currentTimeMillis(), x, y, pos);
    }

    @NonNull
    @Override
    public WidgetType getType() {
        return WidgetType.WEATHER;
    }
}
