/*
 * A concrete mixin with no behavior of its own: everything comes from AbstractAdMixin. It only
 * supplies a Timber tree whose tag comes from LogTagDelegate.
 */
package dev.norletor.haki.ads.mixin

import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.LogTagDelegate
import timber.log.Timber

/**
 * What HakiAdManager.requestAd hands out: the placement's mixin chain, or an empty ad, as one unit
 * that the placement uses as an inline or a fullscreen ad.
 */
class MixinAdUnit(placement: Placement, ad: AdUnit) : AbstractAdMixin(placement, ad) {
    override val log: Timber.Tree by LogTagDelegate("MixinAdUnit")
}
