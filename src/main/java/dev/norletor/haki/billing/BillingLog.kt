/*
 * Logs billing warnings through Timber under one fixed tag.
 */
package dev.norletor.haki.billing

import timber.log.Timber

// Warnings of the billing wrapper, under its log tag.
internal inline fun logWarn(message: () -> String) {
    Timber.tag("IAP billing").w(message())
}
