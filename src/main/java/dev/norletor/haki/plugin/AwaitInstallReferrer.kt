/*
 * Connects to the Play install referrer service and suspends until the connection listener ends
 * the wait. A fire-and-forget entry point runs that wait on the IO dispatcher.
 */
package dev.norletor.haki.plugin

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import dev.norletor.haki.extension.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitInstallReferrer(application: Application) {
    return suspendCancellableCoroutine { continuation ->
        val referrerClient = InstallReferrerClient
            .newBuilder(application)
            .build()
        // The listener gets both the client and the continuation, so only it can end this
        // suspension.
        referrerClient.startConnection(InstallReferrerListener(referrerClient, continuation))
    }
}

/** Asks for the install referrer off the main thread (InstallReferrerPlugin). */
internal fun startInstallReferrer(application: Application) {
    // A standalone scope has no parent job, so no caller lifecycle cancels the wait.
    CoroutineScope(Dispatchers.IO).launchCoroutine { awaitInstallReferrer(application) }
}
