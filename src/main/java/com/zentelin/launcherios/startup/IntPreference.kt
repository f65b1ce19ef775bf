/*
 * Exposes one stored integer as a delegated Kotlin property under the key given at construction,
 * with a fixed default of 0. Reads pass through readPreference to
 * PreferenceStore.preferences.getInt, and writes pass through writePreference to
 * PreferenceStore.write under that same key.
 */
package com.zentelin.launcherios.startup

import app.delegate.PropertyDelegate
import appupdate.PreferenceStore
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class IntPreference(private val key: String) : PropertyDelegate {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = readPreference(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = writePreference(property, value)

    /**
     * Passed as the fallback argument to getInt; it is not a constructor parameter, so every
     * instance uses 0.
     */
    private val defaultValue: Int = 0

    // Reads the stored value by its declared type; other types are not supported.
    fun readPreference(property: KProperty<*>): Int {
        val type: KClass<*> = Int::class
        // type is fixed to Int::class, so the getInt branch is the one taken.
        return when (type) {
            String::class -> PreferenceStore.preferences.getString(key, defaultValue as String?) as Int
            Int::class -> PreferenceStore.preferences.getInt(key, defaultValue)
            Boolean::class -> PreferenceStore.preferences.getBoolean(key, defaultValue as? Boolean ?: false) as Int
            Float::class -> PreferenceStore.preferences.getFloat(key, defaultValue as? Float ?: -1f) as Int
            Long::class -> PreferenceStore.preferences.getLong(key, defaultValue as? Long ?: -1L) as Int
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun writePreference(property: KProperty<*>, value: Int) {
        PreferenceStore.write(key, value)
    }
}
