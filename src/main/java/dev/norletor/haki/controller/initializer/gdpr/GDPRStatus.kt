/*
 * Consent outcome: whether ads may be requested, and any form error.
 */
package dev.norletor.haki.controller.initializer.gdpr

import com.google.android.ump.FormError

data class GDPRStatus(
    val canRequestAds: Boolean,
    val formError: FormError?,
)
