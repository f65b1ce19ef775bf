/*
 * Holds one SharedPreferences for the whole process and writes single values to it with apply,
 * which returns without waiting for the disk.
 */
package appupdate

import android.content.SharedPreferences

/**
 * The SharedPreferences that AppSettings' delegates read and write; the app's start hands them in.
 */
object PreferenceStore {
    lateinit var preferences: SharedPreferences

    fun write(key: String, value: Any) {
        val editor = preferences.edit()
        // A value of any other type matches no branch, so nothing is stored for it.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }
}
