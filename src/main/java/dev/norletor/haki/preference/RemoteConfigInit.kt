/*
 * Sets up Remote Config only when remoteEnabled is true. It applies a one-hour minimum fetch
 * interval, fetches and activates with completion and failure listeners, and registers a listener
 * for real-time config updates.
 */
package dev.norletor.haki.preference

import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

internal fun PreferenceBase.initRemoteConfig() {
    if (!PreferenceBase.remoteEnabled) return
    val configSettings = remoteConfigSettings {
        // A value of 3600 seconds means that fetches within one hour of the last successful fetch
        // return cached values.
        minimumFetchIntervalInSeconds = 3600
    }
    remoteConfig.run {
        log.i("Remote config ${preferenceId} initializing... with defaults: ${_defaults}")
        setConfigSettingsAsync(configSettings)
        // The activate listener is given 0, and the failure listener is attached separately from
        // the completion listener.
        fetchAndActivate()
            .addOnCompleteListener(RemoteConfigActivateListener(this@initRemoteConfig, 0))
            .addOnFailureListener(RemoteConfigFailureListener(this@initRemoteConfig))
        addOnConfigUpdateListener(RemoteConfigUpdateListener(this@initRemoteConfig))
    }
}
