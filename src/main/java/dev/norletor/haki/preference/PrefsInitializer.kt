/*
 * Supplies a holder's SharedPreferences when invoked. It throws if PreferenceHolder.context was
 * never set, and otherwise opens a private file named holder.name, or the holder class's simple
 * name when that is null.
 */
package dev.norletor.haki.preference

import android.content.Context
import android.content.SharedPreferences

internal class PrefsInitializer(private val holder: PreferenceHolder) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val ctx = PreferenceHolder.context
            ?: throw IllegalArgumentException("Context was not initialized. Call Preferences.init(context) before using it")
        return ctx.getSharedPreferences(holder.name ?: holder::class.java.simpleName, Context.MODE_PRIVATE)
    }
}
