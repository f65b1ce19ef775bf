/*
 * Extends PreferenceHolder with remote config. Construction calls initRemoteConfig, and
 * refreshValues later runs asyncToPreferences on the IO dispatcher. booleanPref makes boolean
 * delegates. provideDelegate records each key's default when a property is declared with by, and
 * setValue goes through writePreference, so an assignment to a delegated var is stored.
 */
package dev.norletor.haki.preference

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KProperty

/**
 * Preferences that remote config can override: on creation it fetches and activates the remote
 * values, and each activation copies the keys that have a local default into the preferences.
 */
open class PreferenceBase(name: String) : PreferenceHolder(name) {
    companion object {
        /** When false, no remote config is fetched. */
        @JvmField
        var remoteEnabled = true

        /** Copies the activated remote values into the plugin's preferences, off the main thread. */
        @JvmStatic
        fun refreshValues(plugin: PreferenceBase) {
            // A new scope is made on each call and no reference to it is kept, so the copy cannot
            // be cancelled from here.
            CoroutineScope(Dispatchers.IO).launchCoroutine { plugin.asyncToPreferences() }
        }
    }

    val preferenceId: String = name
    val log by LogTagDelegate(name)

    @JvmField
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        initRemoteConfig()
    }

    fun booleanPref(key: String? = null, default: Boolean = false) =
        PreferenceDelegate(this, key, default, PreferenceType.typeBoolean)

    // The key and its default are recorded when the property is declared.
    operator fun PreferenceDelegate.provideDelegate(thisRef: PreferenceHolder, property: KProperty<*>): PreferenceDelegate {
        registerDefault(thisRef, property)
        return this
    }

    operator fun PreferenceDelegate.setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: Any?) =
        writePreference(thisRef, property, value)
}
