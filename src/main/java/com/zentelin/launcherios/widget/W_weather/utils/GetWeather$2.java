/*
 * Supplies ItemWeather to Gson as a TypeToken target type for deserialization.
 */
package com.zentelin.launcherios.widget.W_weather.utils;

import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;

class GetWeather$2 extends TypeToken<ItemWeather> {
    public GetWeather$2() {
    }
}
