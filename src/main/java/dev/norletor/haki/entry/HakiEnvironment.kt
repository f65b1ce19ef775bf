/*
 * Compares the device's ANDROID_ID with the remote list of test device ids and runs the callback
 * on a match; nothing runs when the id is missing or not listed.
 */
package dev.norletor.haki.entry

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Tells whether this device is one of the library's testers. */
object HakiEnvironment {
    /** Runs onTester when the device's id is among the remote test device ids. */
    @SuppressLint("HardwareIds")
    fun checkHakiTester(context: Context, onTester: () -> Unit) {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (id != null && id in HakiPreferences.testDeviceIds.value) onTester()
    }
}
