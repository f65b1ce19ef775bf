package dev.norletor.haki.preference

import dev.norletor.haki.extension.toast
import dev.norletor.haki.Haki
import timber.log.Timber
import dev.norletor.haki.preference.PreferenceType
import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Backs a property with a SharedPreferences entry whose type is fixed by storageType.
 * registerDefault must run first: it resolves the key and records the default in _defaults, which
 * the remote sync filters on. Reads return defaultValue whenever a cast or lookup fails. Writes
 * apply the change and then notify the holder. Every failure is logged with Timber, and shown as a
 * toast when debug is on.
 */
@Suppress("UNCHECKED_CAST")
class PreferenceDelegate(
    private val holder: PreferenceHolder,
    private val customKey: String?,
    private val defaultValue: Any?,
    private val storageType: PreferenceType
) : ReadOnlyProperty<Any?, Any?> {
    /**
     * Reading key before registerDefault throws IllegalStateException; readPreference catches that
     * and returns defaultValue.
     */
    var key: String by Delegates.notNull()
        private set

    fun readPreference(
        thisRef: PreferenceHolder,
        property: KProperty<*>
    ): Any? = runCatching {
        holder.prefs.run {
            when (storageType) {
                // This throws ClassCastException if the stored entry has another type, for example
                // a Float written by the remote sync under the same key; the fallback then returns
                // defaultValue.
                PreferenceType.typeBoolean -> getBoolean(key, defaultValue as Boolean)
                PreferenceType.typeFloat -> getFloat(key, defaultValue as Float)
                PreferenceType.typeInteger -> getInt(key, defaultValue as Int)
                // This branch recomputes the key as customKey ?: property.name, so it does not
                // depend on registerDefault having set key.
                PreferenceType.typeLong -> getLong(customKey ?: property.name, defaultValue as Long)
                PreferenceType.typeString -> getString(key, defaultValue as String?)
                PreferenceType.typeSet -> getStringSet(key, defaultValue as Set<String>)
                else -> defaultValue
            }
        }
    }.getOrElse {
        if (Haki.debugEnabled.get()) {
            Haki.getContext().toast(it.toString(), 0)
        }
        Timber.e(it)
        defaultValue
    }

    // Resolves the storage key and records the default value on the holder.
    fun registerDefault(thisRef: PreferenceHolder, property: KProperty<*>) {
        key = customKey ?: property.name
        thisRef._defaults.put(key, defaultValue)
    }

    fun writePreference(
        thisRef: PreferenceHolder,
        property: KProperty<*>,
        value: Any?
    ) {
        kotlin.runCatching {
            // The key is recomputed here, so writes work even if key is not set yet.
            val name = customKey ?: property.name
            holder.prefs.edit().run {
                when (storageType) {
                    PreferenceType.typeBoolean -> putBoolean(name, value as Boolean)
                    PreferenceType.typeFloat -> putFloat(name, value as Float)
                    PreferenceType.typeInteger -> putInt(name, value as Int)
                    PreferenceType.typeLong -> putLong(name, value as Long)
                    PreferenceType.typeString -> putString(name, value as String?)
                    PreferenceType.typeSet -> putStringSet(name, value as Set<String>)
                    else -> return@runCatching
                }.apply()
                // The holder is notified only after apply, and only when the put and the cast
                // succeeded.
                holder.onPrefChanged(property)
            }
        }.onFailure {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(it.toString(), 0)
            }
            Timber.e(it)
        }
    }

    /**
     * The cast of thisRef runs outside runCatching, so a non-PreferenceHolder receiver throws
     * here; the read itself goes through holder.
     */
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? = readPreference(thisRef as PreferenceHolder, property)
}
