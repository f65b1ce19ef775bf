/*
 * Writes one value to SharedPreferences, choosing the putter from the runtime type of the state's
 * default value. A Double is stored as a Float, and any other type is serialized to JSON with
 * Gson. If serialization fails, the error is logged and reported to Crashlytics, and apply still
 * runs.
 */
package dev.norletor.haki.preference

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki

internal fun PreferenceBase.persistValue(state: PrefStateFlow<*>, value: Any?) = prefs.edit().run {
    // The value must be non-null and of the default's type; otherwise the cast throws, and nothing
    // in this function catches that.
    when (state.defaultValue) {
        is String -> putString(state.key, value as String)
        is Int -> putInt(state.key, value as Int)
        is Float -> putFloat(state.key, value as Float)
        is Double -> putFloat(state.key, (value as Number).toFloat())
        is Boolean -> putBoolean(state.key, value as Boolean)
        is Long -> putLong(state.key, value as Long)
        else -> {
            try {
                putString(state.key, Haki.gson.toJson(value))
            } catch (e: Exception) {
                log.e(e)
                Firebase.crashlytics.recordException(e)
            }
        }
    }
    apply()
}
