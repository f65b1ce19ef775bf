package dev.norletor.haki.controller.initializer

import dev.norletor.haki.controller.initializer.gdpr.IGDPR

internal class HakiConsentManager {
    internal lateinit var GDPR: IGDPR

    companion object {
        /**
         * Volatile so a write from one thread is visible to others reading instance.
         */
        @Volatile
        @JvmField
        internal var instance: HakiConsentManager? = null
    }
}
