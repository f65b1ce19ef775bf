/*
 * Handles the install referrer client's answer on behalf of a suspended caller. Either callback
 * resumes the continuation; the isActive check skips one that is already resumed or cancelled,
 * since both callbacks may fire. The stored mark is written only after an OK answer whose referrer
 * details were logged without an exception.
 */
package dev.norletor.haki.plugin

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import dev.norletor.haki.entry.HakiPreferences2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Logs the referrer once the store's service answers, marks it asked for, and resumes the caller;
 * a failed setup is logged and leaves the mark unset, so the next start asks again.
 */
internal class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val continuation: CancellableContinuation<Unit>,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                logReferrerDetails("hk_install_referrer", null, client.installReferrer)
                HakiPreferences2.installReferrerStarted.writePreference(
                    HakiPreferences2, HakiPreferences2.delegatedProperties[0], true
                )
            } else {
                logReferrerSetup("hk_install_referrer_setup_failed $responseCode")
            }
            // The connection is ended only on the normal paths; an exception thrown earlier in the
            // try skips endConnection.
            client.endConnection()
        } catch (e: Exception) {
            logReferrerSetup("hk_install_referrer_error", e)
        }
        // Resumes whatever the outcome, including an exception caught above, so the caller does
        // not stay suspended after a failed setup.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onInstallReferrerServiceDisconnected() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
