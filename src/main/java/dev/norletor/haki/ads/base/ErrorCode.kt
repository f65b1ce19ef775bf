/*
 * Enumerates failure categories for ad operations, from timeouts and no-fill to show failures.
 */
package dev.norletor.haki.ads.base

enum class ErrorCode {
    UNKNOWN_ERROR,
    NOT_IMPLEMENTED,
    NOT_SUPPORTED,
    ACTIVITY_KILLED,
    TIMEOUT,
    NETWORK_LOAD_FAILED,
    NETWORK_NO_FILL,
    SHOW_FAILED,
    OTHER_AD_SHOWING,
}
