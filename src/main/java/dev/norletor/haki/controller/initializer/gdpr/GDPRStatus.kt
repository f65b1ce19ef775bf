package dev.norletor.haki.controller.initializer.gdpr

import consent.g

/**
 * Passed to the gather callback; formError carries the failure, if any.
 */
class GDPRStatus(
    val canRequestAds: Boolean,
    val formError: g?,
)
