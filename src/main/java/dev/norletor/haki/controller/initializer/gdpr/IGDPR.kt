package dev.norletor.haki.controller.initializer.gdpr

import android.app.Activity

/**
 * Consent step; gather reports its status through a callback.
 */
interface IGDPR {
    /**
     * Updates the consent info, shows the consent form when required and reports the result to [callback].
     */
    fun gather(activity: Activity, callback: (GDPRStatus) -> Unit)
    fun canRequestAds(): Boolean
}
