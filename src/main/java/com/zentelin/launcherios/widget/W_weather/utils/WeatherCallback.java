/*
 * Declares no methods, so implementing it adds no behavior or obligations.
 */
package com.zentelin.launcherios.widget.W_weather.utils;

public interface WeatherCallback{
}
