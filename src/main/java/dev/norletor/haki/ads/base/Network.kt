/*
 * Enumerates the five supported ad networks, each with a lowercase string value.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep

@Keep
enum class Network(val value: String) {
    ADMOB("admob"),
    GAM("gam"),
    APPLOVIN("applovin"),
    PANGLE("pangle"),
    META("meta"),
    ;

    companion object {}
}
