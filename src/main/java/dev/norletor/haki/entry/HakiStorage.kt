package dev.norletor.haki.entry

import dev.norletor.haki.preference.PreferenceHolder

/** Values the library keeps for itself between runs. */
object HakiStorage : PreferenceHolder("haki_storage") {
    /** When the update dialog was last shown (ms); 0 until it has been. */
    var lastShowUpdate: Long?
        get() = prefs.getLong("last_show_update", 0L)
        set(value) = prefs.edit().putLong("last_show_update", value ?: 0L).apply()
}
