/*
 * Gson type token for reading or writing a single ItemWeather value.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;

class MyShare$1 extends TypeToken<ItemWeather> {
}
