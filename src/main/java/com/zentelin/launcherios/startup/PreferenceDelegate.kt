/*
 * Delegates a String property in one of two modes chosen by the constructor: key mode (kind 0)
 * reads and writes PreferenceStore under the given key, while callback mode (kind 1) keeps the
 * value in memory and runs the callback when setValue changes it. keyOrCallback and value change
 * meaning with the mode, so each access casts them by kind.
 */
package com.zentelin.launcherios.startup

import app.delegate.PropertyDelegate
import appupdate.PreferenceStore
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

private typealias Action = () -> Unit

class PreferenceDelegate : PropertyDelegate {

    /**
     * 0 means key mode; other values select callback mode.
     */
    private val kind: Int
    private var value: Any?
    private val keyOrCallback: Any?

    constructor(key: String, defaultValue: String) {
        kind = 0
        keyOrCallback = key
        value = defaultValue
    }

    constructor(initialValue: Any?, callback: Action) {
        kind = 1
        keyOrCallback = callback
        value = initialValue
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): String = when (kind) {
        0 -> readPreference(property)
        else -> value as String
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        // In callback mode, setting "a" over "a" neither stores nor calls back, while "b" over "a"
        // stores "b" and runs the callback once.
        when (kind) {
            0 -> writePreference(property, newValue as String)
            else -> if (value != newValue) { value = newValue; (keyOrCallback as Action).invoke() }
        }
    }

    // Reads the stored value by its declared type; other types are not supported.
    fun readPreference(property: KProperty<*>): String {
        val key: String = keyOrCallback as String
        val defaultValue: String? = value as String?
        val type: KClass<*> = String::class
        return when (type) {
            // A null default becomes an empty string fallback.
            String::class -> PreferenceStore.preferences.getString(key, defaultValue ?: "") as String
            Int::class -> PreferenceStore.preferences.getInt(key, defaultValue as? Int ?: -1) as String
            Boolean::class -> PreferenceStore.preferences.getBoolean(key, defaultValue as? Boolean ?: false) as String
            Float::class -> PreferenceStore.preferences.getFloat(key, defaultValue as? Float ?: -1f) as String
            Long::class -> PreferenceStore.preferences.getLong(key, defaultValue as? Long ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun writePreference(property: KProperty<*>, value: String) {
        PreferenceStore.write(keyOrCallback as String, value)
    }
}
