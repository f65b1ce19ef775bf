/*
 * Enumerates ad formats, each with a string id equal to its constant name, and groups them through
 * derived flags. isInline covers BANNER, its collapsible and rectangle variants, and NATIVE.
 * isFullscreen covers interstitial, app-open and both rewarded kinds, and isRewarded the two
 * rewarded ones. UNDEFINED belongs to no group.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep
import dev.norletor.haki.ads.adapter.EmptyAdapter

@Keep
enum class AdType(val id: String) {
    UNDEFINED("UNDEFINED"),
    BANNER("BANNER"),
    BANNER_RECTANGLE("BANNER_RECTANGLE"),
    BANNER_COLLAPSIBLE("BANNER_COLLAPSIBLE"),
    NATIVE("NATIVE"),
    INTERSTITIAL("INTERSTITIAL"),
    APP_OPEN("APP_OPEN"),
    REWARDED("REWARDED"),
    REWARDED_INTERSTITIAL("REWARDED_INTERSTITIAL"), ;

    val isInline: Boolean get() = this == BANNER ||
            this == BANNER_COLLAPSIBLE ||
            this == NATIVE ||
            this == BANNER_RECTANGLE

    val isBanner get() = this == BANNER

    val isCollapsible get() = this == BANNER_COLLAPSIBLE

    val isFullscreen: Boolean get() = this == INTERSTITIAL || this == APP_OPEN || this == REWARDED || this == REWARDED_INTERSTITIAL

    val isRewarded get() = this == REWARDED || this == REWARDED_INTERSTITIAL

    /**
     * Ignores the receiver and always returns a new EmptyAdapter; UnitId.toAd uses it for
     * UNDEFINED units.
     */
    fun dummyAd(): EmptyAdapter {
        return EmptyAdapter()
    }

    companion object {}
}
