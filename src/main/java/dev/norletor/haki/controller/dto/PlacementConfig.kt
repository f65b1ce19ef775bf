/*
 * Holds one ad placement's remote settings and converts them to a Placement, wrapping enable and
 * adType in RemoteData after fixed first values.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.controller.placement.RemoteData

@Keep
data class PlacementConfig(
    val id: String,
    val adType: AdType,
    var enable: Boolean? = null,
    var network: Network? = null,
    var adUnits: Set<UnitId>? = null,
    var inline: InlineConfigDTO? = null,
    var fullscreen: FullscreenConfigDTO? = null,
) {
    fun adType(): AdType = adType

    // Null when no ad units are configured
    fun adUnits(): Set<UnitId>? = if (adUnits.isNullOrEmpty()) null else adUnits

    /**
     * Network, adUnits, inline and fullscreen are not carried into the Placement.
     */
    fun toPlacement(): Placement {
        return Placement(id,  RemoteData(true, enable)).apply {
            // Inside apply, a plain adType would resolve to the Placement's property, hence
            // this@PlacementConfig.
            this.adType = RemoteData(AdType.UNDEFINED, this@PlacementConfig.adType)
        }
    }
}
