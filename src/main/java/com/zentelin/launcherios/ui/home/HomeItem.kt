/*
 * Lists the hub's rows, each pairing a drawable with a string resource; declaration order fixes
 * the ordinals. The companion splits the entries into two fixed sublists, and SET_LAUNCHER belongs
 * to neither.
 */
package com.zentelin.launcherios.ui.home

import ios.launcher.launcherios.iphone.R

/**
 * Rows of the settings hub: an icon and a title each. HomeFragment.handleItem acts on them.
 */
enum class HomeItem(@JvmField val iconRes: Int, @JvmField val titleRes: Int) {
    SET_LAUNCHER(R.drawable.ic_main_set_launcher, R.string.main_set_launcher),
    GENERAL(R.drawable.ic_main_general, R.string.main_general),
    CONTROL_CENTER(R.drawable.ic_main_control_center, R.string.main_control_center),
    APP_LIBRARY(R.drawable.ic_main_app_library, R.string.main_app_library),
    WALLPAPER(R.drawable.ic_main_wallpaper, R.string.main_wallpaper),
    RENAME_APP(R.drawable.ic_main_rename_app, R.string.main_rename_app),
    ICON_CHANGE(R.drawable.ic_main_icon_change, R.string.main_icon_change),
    HIDDEN_APP(R.drawable.ic_main_hidden_app, R.string.main_hidden_app),
    PREMIUM(R.drawable.ic_main_premium, R.string.main_premium),
    LANGUAGE(R.drawable.ic_main_language, R.string.main_language),
    RATE_APP(R.drawable.ic_main_rate_app, R.string.main_rate_app),
    POLICY(R.drawable.ic_main_policy, R.string.main_policy);

    /**
     * The lists are built once, on first access to the companion. A new entry appears in a list
     * only if it is also added there.
     */
    companion object {
        /** The launcher's look: the second list of the hub. */
        val customItems = listOf(GENERAL, CONTROL_CENTER, APP_LIBRARY, WALLPAPER, RENAME_APP, ICON_CHANGE, HIDDEN_APP)

        /** The app itself: the third list of the hub. */
        val settingItems = listOf(PREMIUM, LANGUAGE, RATE_APP, POLICY)
    }
}
