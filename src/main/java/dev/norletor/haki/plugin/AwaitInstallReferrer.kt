package dev.norletor.haki.plugin

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitInstallReferrer(application: Application) {
    return suspendCancellableCoroutine { continuation ->
        val referrerClient = InstallReferrerClient
            .newBuilder(application)
            .build()
        // The caller stays suspended until the listener, which receives the continuation, resumes
        // it.
        referrerClient.startConnection(InstallReferrerListener(referrerClient, continuation))
    }
}
