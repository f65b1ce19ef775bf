/*
 * Exposes one stored boolean as a delegated Kotlin property, keyed by the string given at
 * construction. getValue goes through readPreference to PreferenceStore.preferences.getBoolean
 * with defaultValue as the fallback argument, and setValue goes through writePreference to
 * PreferenceStore.write, so reads and writes use the same key.
 */
package com.zentelin.launcherios.startup

import app.delegate.PropertyDelegate
import appupdate.PreferenceStore
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class BooleanPreference(
    private val key: String,
    private val defaultValue: Boolean
) : PropertyDelegate {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = readPreference(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = writePreference(property, value)

    // Reads the stored value by its declared type; other types are not supported.
    fun readPreference(property: KProperty<*>): Boolean {
        val type: KClass<*> = Boolean::class
        // type is fixed to Boolean::class just above, so this when takes the getBoolean branch.
        return when (type) {
            String::class -> PreferenceStore.preferences.getString(key, defaultValue as String?) as Boolean
            Int::class -> PreferenceStore.preferences.getInt(key, defaultValue as? Int ?: -1) as Boolean
            Boolean::class -> PreferenceStore.preferences.getBoolean(key, defaultValue)
            Float::class -> PreferenceStore.preferences.getFloat(key, defaultValue as? Float ?: -1f) as Boolean
            Long::class -> PreferenceStore.preferences.getLong(key, defaultValue as? Long ?: -1L) as Boolean
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun writePreference(property: KProperty<*>, value: Boolean) {
        // The property argument plays no part here; the key alone picks the entry that is written.
        PreferenceStore.write(key, value)
    }
}
