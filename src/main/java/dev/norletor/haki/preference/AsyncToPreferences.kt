/*
 * Waits three seconds, then copies Remote Config values into the local SharedPreferences, but only
 * for keys that have a registered default in _defaults. The runtime type of each key's default
 * picks the matching getter and putter. A key whose default has any other type is stored as a
 * string, and is also written as a boolean, int, long or float when the text parses as one. A
 * failure on one key is logged (and toasted in debug) without stopping the other keys. All edits
 * go through one editor that is applied once at the end.
 */
package dev.norletor.haki.preference

import dev.norletor.haki.extension.toast
import dev.norletor.haki.Haki
import timber.log.Timber
import kotlinx.coroutines.delay

internal suspend fun PreferenceBase.asyncToPreferences() {
    // This suspends the calling coroutine for three seconds without blocking its thread, so the
    // copy starts at least that long after the call.
    delay(3000)
    val editor = prefs.edit()
    remoteConfig.run {
        // Keys that Remote Config returns but that no delegate registered are ignored, because
        // registerDefault is what fills _defaults.
        all.entries
            .filter { _defaults.containsKey(it.key) }
            .forEach {
                try {
                    // The value is only used for the log line below, and it holds whatever the
                    // branch read, even when nothing was put.
                    val value: Any? = when (_defaults[it.key]) {
                        is String -> getString(it.key).also { string ->
                            if (string.isNotEmpty()) {
                                // An empty remote string is skipped, so the existing local value
                                // is kept.
                                editor.putString(it.key, string)
                            }
                        }
                        is Boolean -> getBoolean(it.key).also { bool ->
                            editor.putBoolean(it.key, bool)
                        }
                        is Int -> getLong(it.key).toInt().also { int ->
                            editor.putInt(it.key, int)
                        }
                        is Float, is Double -> getDouble(it.key).toFloat().also { float ->
                            editor.putFloat(it.key, float)
                        }
                        is Long -> getLong(it.key).also { long ->
                            editor.putLong(it.key, long)
                        }
                        else -> getString(it.key).also { string ->
                            if (string.isNotEmpty()) {
                                // Each later put on the same key replaces the earlier one in this
                                // editor, so a remote "42" ends up stored as the Float 42.0, and
                                // "true" ends up as a Boolean.
                                editor.putString(it.key, string)
                                if (string.equals("true", true) || string.equals("false", true)) {
                                    editor.putBoolean(it.key, string.toBoolean())
                                }
                                when (string) {
                                    "true" -> true
                                    "false" -> false
                                    else -> null
                                }?.let { bool ->
                                    editor.putBoolean(it.key, bool)
                                }
                                string.toIntOrNull()?.let { int ->
                                    editor.putInt(it.key, int)
                                }
                                string.toLongOrNull()?.let { long ->
                                    editor.putLong(it.key, long)
                                }
                                string.toFloatOrNull()?.let { float ->
                                    editor.putFloat(it.key, float)
                                }
                            }
                        }
                    }
                    log.d("[put] ${it.key}: $value")
                } catch (throwable: Throwable) {
                    // The catch is per key, so puts already made for earlier keys stay in the
                    // editor and are still applied.
                    if (Haki.debugEnabled.get()) {
                        Haki.getContext().toast(throwable.toString(), 0)
                    }
                    Timber.e(throwable)
                }
            }
    }
    // One asynchronous apply commits every put from the loop together.
    editor.apply()
}
