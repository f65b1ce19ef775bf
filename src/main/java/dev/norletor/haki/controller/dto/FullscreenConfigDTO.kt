/*
 * Holds nullable, mutable fullscreen ad settings plus a list of variants, each tagged with an ad
 * type.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network

@Keep
data class FullscreenConfigDTO(
    var adType: AdType? = null,
    var network: Network? = null,
    var preload: Boolean? = null,
    var reload: Boolean? = null,
    var strategy: FullscreenStrategyDTO? = null,
    val variants: List<FullscreenConfigDTO>? = null
) {
    /**
     * Picks the first variant with an equal adType, so a null argument matches a variant without
     * one; gives null if nothing matches.
     */
    fun configBy(adType: AdType?): FullscreenConfigDTO? {
        return variants?.firstOrNull { it.adType == adType }
    }
}
