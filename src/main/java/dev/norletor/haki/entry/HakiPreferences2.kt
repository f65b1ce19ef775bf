/*
 * Keeps library flags and counters in their own file, haki_preferences_2. installReferrerStarted
 * is a delegate that callers write through delegatedProperties[0], while policyDetectedCount reads
 * and writes its int directly.
 */
package dev.norletor.haki.entry

import dev.norletor.haki.preference.PreferenceBase
import dev.norletor.haki.preference.PreferenceDelegate
import kotlin.reflect.KProperty

/** The library's counters and one-time flags, kept apart from the remote-config settings. */
object HakiPreferences2 : PreferenceBase("haki_preferences_2") {
    /** Set once the install referrer has been asked for; InstallReferrerPlugin reads it. */
    @JvmField
    val installReferrerStarted: PreferenceDelegate = booleanPref("haki_install_referrer_started")
    private val installReferrerStartedValue by installReferrerStarted

    /** The delegated properties, installReferrerStarted first. */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(::installReferrerStartedValue)

    /** How many times a test or policy-flagged ad was seen. */
    var policyDetectedCount: Int
        get() = prefs.getInt("haki_policy_detected_count", 0)
        set(value) = prefs.edit().putInt("haki_policy_detected_count", value).apply()

    /**
     * Holds the same value as policyDetectedCount; it is never null despite the nullable type, and
     * it reads 0 until the counter is first written.
     */
    val policyDetectedCounterPref: Int? get() = policyDetectedCount
}
