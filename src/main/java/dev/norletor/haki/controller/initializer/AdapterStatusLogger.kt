/*
 * Logs one debug line per mediation adapter reported by Mobile Ads through the SdkInitializer's
 * logger, giving its initialization state, description and latency. The status must not be null.
 */
package dev.norletor.haki.controller.initializer

import com.google.android.gms.ads.initialization.AdapterStatus

internal class AdapterStatusLogger(private val initializer: SdkInitializer) : (String, AdapterStatus?) -> Unit {
    override fun invoke(adapter: String, status: AdapterStatus?) {
        initializer.log.d(
            "Admob mediation adapter: $adapter, " +
                    "State: ${status!!.initializationState}, " +
                    "Description: ${status.description}, " +
                    "Latency: ${status.latency}"
        )
    }
}
