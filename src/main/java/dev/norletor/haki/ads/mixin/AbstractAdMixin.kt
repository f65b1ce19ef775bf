/*
 * Wraps an AdUnit for a Placement and exposes it as both a FullscreenAd and an InlineAd by
 * forwarding every call to the wrapped unit after writing a debug line tagged with the placement
 * id. The identity methods read straight from the unit. Inline calls cast the unit to
 * InlineAdProvider and fullscreen calls cast it to FullscreenAdController. Subclasses supply the
 * log tree and can override getView, show and lazyShow to decorate listeners or callbacks before
 * calling super. inflate, load and show2 are final and pass through unchanged.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.app.Dialog
import android.view.View
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdProvider
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.controller.placement.Placement
import timber.log.Timber

/**
 * Holds the placement and the unit it decorates as public values, so subclasses can build messages
 * and event parameters from their ids, type, network and enable state.
 */
abstract class AbstractAdMixin(
    val placement: Placement,
    val ad: AdUnit
) : FullscreenAd, InlineAd {
    /**
     * Each forwarding method writes one debug line to this tree before delegating, so the subclass
     * picks the tag that appears in the logs.
     */
    abstract val log: Timber.Tree
    final override fun unitId(): String = ad.unitId()

    final override fun network(): Network = ad.network()

    final override fun type(): AdType = ad.type()

    override fun getView(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?): View {
        log.d("getView: placement=${placement.id}, ad=$ad, listener=$listener, adapter=$adapter")
        // The cast is unchecked, so a unit that is not an InlineAdProvider fails here with
        // ClassCastException rather than when the mixin is constructed.
        return (ad as InlineAdProvider).getView(context, listener, adapter)
    }

    final override fun inflate(context: Activity, loadedAd: Loaded, adapter: InlineAdSpec?): View {
        log.d("inflate: placement=${placement.id}, ad=$ad, loadedAd=$loadedAd, adapter=$adapter")
        return (ad as InlineAdProvider).inflate(context, loadedAd, adapter)
    }

    final override fun load(
        context: Activity,
        listener: InlineAdListener?,
        adapter: InlineAdSpec?
    ) {
        log.d("load: placement=${placement.id}, ad=$ad, listener=$listener, adapter=$adapter")
        return (ad as InlineAdProvider).load(context, listener, adapter)
    }

    final override fun show2(
        activity: Activity,
        onCompleted: ((LoadResult) -> Unit)?
    ) {
        log.d("load: placement=${placement.id}, ad=$ad, onCompleted=$onCompleted")
        // Fullscreen paths cast to FullscreenAdController instead; because show2 is final, no
        // subclass can attach extra listeners to this path.
        return (ad as FullscreenAdController).show2(activity, onCompleted)
    }

    override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        log.d("show: placement=${placement.id}, ad=$ad, dialog=$dialog, listener=$listener, timeout=$timeout, onLifecycleCompleted=$onLifecycleCompleted")
        return (ad as FullscreenAdController).show(activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        log.d("lazyShow: placement=${placement.id}, ad=$ad, dialog=$dialog, listener=$listener, timeout=$timeout, onLifecycleCompleted=$onLifecycleCompleted")
        return (ad as FullscreenAdController).lazyShow(activity, dialog, listener, timeout, onLifecycleCompleted)
    }
}
