/*
 * Holds ad on/off switches, overall and per format, all defaulting to true, with an optional
 * version and nested variants of the same shape.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

@Keep
data class AdManagerActivate(
    val enable: Boolean = true,
    val version: String? = null,
    val BANNER: Boolean = true,
    val BANNER_COLLAPSIBLE: Boolean = true,
    val NATIVE: Boolean = true,
    val INTERSTITIAL: Boolean = true,
    val APP_OPEN: Boolean = true,
    val REWARDED: Boolean = true,
    val REWARDED_INTERSTITIAL: Boolean = true,
    val variants: List<AdManagerActivate>? = null
)
