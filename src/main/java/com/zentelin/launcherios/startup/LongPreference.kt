/*
 * Backs a Long property with the "ads_timebase" entry in PreferenceStore, reading it through
 * preferences.getLong with 20000 as the fallback and writing it back with PreferenceStore.write.
 * Key and default are fixed fields, so every instance reads and writes the same entry.
 */
package com.zentelin.launcherios.startup

import app.delegate.PropertyDelegate
import appupdate.PreferenceStore
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Delegate for the "ads_timebase" key; the remote config writes it.
 */
class LongPreference : PropertyDelegate {

    private val key = "ads_timebase"
    private val defaultValue: Long = 20000L

    // Reads the stored value by its declared type; other types are not supported.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        val type: KClass<*> = Long::class
        // type is fixed to Long::class, so the getLong branch runs with defaultValue 20000L.
        return when (type) {
            String::class -> PreferenceStore.preferences.getString(key, defaultValue as String?) as Long
            Int::class -> PreferenceStore.preferences.getInt(key, defaultValue as? Int ?: -1) as Long
            Boolean::class -> PreferenceStore.preferences.getBoolean(key, defaultValue as? Boolean ?: false) as Long
            Float::class -> PreferenceStore.preferences.getFloat(key, defaultValue as? Float ?: -1f) as Long
            Long::class -> PreferenceStore.preferences.getLong(key, defaultValue)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * The property argument is not used; writes go to ads_timebase whatever property is delegated.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        PreferenceStore.write(key, value)
    }
}
