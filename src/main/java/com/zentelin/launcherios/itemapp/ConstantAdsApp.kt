/*
 * Enumerates the built-in promoted apps, each with a config id, category, drawable and optional
 * fixed package.
 */
package com.zentelin.launcherios.itemapp

import ios.launcher.launcherios.iphone.R

enum class ConstantAdsApp(
    val id: Int,
    val category: Int,
    val image: Int,
    val pkgDefault: String? = null
) {
    FONT_KEYBOARD(1, 7, R.drawable.ic_font_keyboard),
    WEATHER_APP(100, 7, R.drawable.weather_icon, "com.easytouse.weather"),
}
