package dev.norletor.haki.controller.initializer

import dev.norletor.haki.controller.initializer.gdpr.IGDPR

internal class HakiConsentManager private constructor() {
    @JvmField
    internal var gdpr: IGDPR? = null

    companion object {
        /**
         * Volatile so a write from one thread is visible to others reading INSTANCE.
         */
        @Volatile
        @JvmField
        internal var INSTANCE: HakiConsentManager? = null
    }
}
