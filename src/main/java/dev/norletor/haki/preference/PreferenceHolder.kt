/*
 * Gives each named holder a SharedPreferences that PrefsInitializer opens on the first access to
 * prefs, plus _defaults for the keys that delegates register. onPrefChanged does nothing unless a
 * subclass overrides it.
 */
package dev.norletor.haki.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * One SharedPreferences file, opened on first use under the holder's name. Property delegates
 * record each key's default in _defaults.
 */
open class PreferenceHolder(@JvmField val name: String? = null) {
    companion object {
        /** Set at start (Haki.initialize, HakiOS) before any holder opens its file. */
        @JvmField
        var context: Context? = null
    }

    val prefs: SharedPreferences by lazy(PrefsInitializer(this))

    val _defaults: MutableMap<String, Any?> = mutableMapOf()

    /** Called after a delegated property has been written. */
    open fun onPrefChanged(property: KProperty<*>) {}
}
