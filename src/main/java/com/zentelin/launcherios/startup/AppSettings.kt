/*
 * Groups app-wide settings as delegated properties, each bound to one persisted key: premium and
 * onboarding flags, usage counters, rating-dialog flags, and bracketed string lists for ad and
 * wallpaper data. Callers read and assign them like plain vars, and each delegate handles storage.
 * Because the object is a singleton, every caller shares the same values.
 */
package com.zentelin.launcherios.startup

object AppSettings {
    /**
     * enablePremium defaults to true, unlike the other flags here.
     */
    var hideOnboardingLocal by BooleanPreference("isHideOnboardingLocal", false)
    var hidePremium by BooleanPreference("isHidePremium", false)
    var enablePremium by BooleanPreference("isEnablePremium", true)

    // Counting
    var countSortItemApp by IntPreference("countSortItemApp")
    var countAddWidget by IntPreference("countAddWidget")
    var countAddWidgetRepeat by IntPreference("countAddWidgetRepeat")
    var countWallpaperChange by IntPreference("countWallpaperChange")

    // Dialog ratings
    var showRatingDialog by BooleanPreference("isShowRatingDialog", false)
    /**
     * The general flag has three per-feature siblings for app sorting, widgets and wallpapers,
     * matching the three feature counters above.
     */
    var showRatingDialogItemApp by BooleanPreference("isShowRatingDialogItemApp", false)
    var showRatingDialogWidget by BooleanPreference("isShowRatingDialogWidget", false)
    var showRatingDialogWallpaper by BooleanPreference("isShowRatingDialogWallpaper", false)

    var adsApp: String by  PreferenceDelegate("ads_app", "")
    /**
     * trimIndent drops the blank first line and strips the shared leading spaces, so the stored
     * default begins with "[" and ends with "]" on its own line.
     */
    var wallpaper: String by  PreferenceDelegate("wallpaper", """
        [
        "https://cdn.example/launcher-ios/bg_ios_full_1.png",
        "https://cdn.example/launcher-ios/bg_ios_full_2.png",
        "https://cdn.example/launcher-ios/bg_ios_full_3.png",
        "https://cdn.example/launcher-ios/bg_ios_full_4.png",
        "https://cdn.example/launcher-ios/bg_ios_full_5.png",
        "https://cdn.example/launcher-ios/bg_ios_full_6.png",
        "https://cdn.example/launcher-ios/bg_ios_full_7.png",
        "https://cdn.example/launcher-ios/bg_ios_full_8.png",
        "https://cdn.example/launcher-ios/bg_ios_full_9.png",
        "https://cdn.example/launcher-ios/bg_ios_full_10.png",
        "https://cdn.example/launcher-ios/bg_ios_full_11.png",
        "https://cdn.example/launcher-ios/bg_ios_full_12.png",
        "https://cdn.example/launcher-ios/bg_ios_full_13.png",
        "https://cdn.example/launcher-ios/bg_ios_full_14.png",
        "https://cdn.example/launcher-ios/bg_ios_full_15.png",
        "https://cdn.example/launcher-ios/bg_ios_full_16.png",
        "https://cdn.example/launcher-ios/bg_ios_full_17.png"
        ]""".trimIndent())

    /**
     * The default is an empty bracketed list, so a fresh install reads no background entries.
     */
    var backgroundModel: String by  PreferenceDelegate("BackgroundModel", "[]")

    var isANR by BooleanPreference("is_anr", false)

    /**
     * This is the only delegate in the object that is created without a key argument.
     */
    var timebase by LongPreference()
}
