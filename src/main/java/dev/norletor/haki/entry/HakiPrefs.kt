/*
 * Keeps one float, haki_user_ltv, in the haki_prefs file, exposed both as a delegate and through
 * its property for callers that write through the delegate.
 */
package dev.norletor.haki.entry

import dev.norletor.haki.preference.PreferenceDelegate
import dev.norletor.haki.preference.PreferenceHolder
import dev.norletor.haki.preference.PreferenceType
import kotlin.reflect.KProperty

/** The user's running ad revenue, kept between runs. */
object HakiPrefs : PreferenceHolder("haki_prefs") {
    @JvmField
    val instance: HakiPrefs = this

    /** Lifetime revenue of MAX impressions, in currency units; BaseTracker adds to it. */
    @JvmField
    val userLtvPref = PreferenceDelegate(this, "haki_user_ltv", 0f, PreferenceType.typeFloat)
    private val userLtv by userLtvPref

    @JvmField
    val propertyDelegates: Array<KProperty<*>> = arrayOf(::userLtv)

    init {
        // The default is registered by hand here because HakiPrefs is a PreferenceHolder, so
        // PreferenceBase's provideDelegate does not run for it.
        userLtvPref.registerDefault(this, ::userLtv)
    }
}
