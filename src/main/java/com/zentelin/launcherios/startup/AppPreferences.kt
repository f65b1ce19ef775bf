/*
 * Declares two persisted boolean flags, both defaulting to false, reached through one shared
 * instance that is backed by the PreferenceBase store.
 */
package com.zentelin.launcherios.startup

import dev.norletor.haki.preference.PreferenceBase

class AppPreferences (name: String) : PreferenceBase(name) {
    companion object {
        val instance = AppPreferences("app_li1_preferences")
    }

    var isPremium by booleanPref("isPremium", false)
    var isHideOnboarding by booleanPref("is_hide_onboarding", false)

}
