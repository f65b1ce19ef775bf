/*
 * Builds an inline ad view and, when the placement's refresh setting is active, starts a coroutine
 * tied to that view that runs refreshInContainer with this ad, the activity, listener and spec.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.mixin.AbstractAdMixin
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.createViewScope
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InlineRefresher(
    placement: Placement,
    mixin: AbstractAdMixin
) : AbstractInlineAd(placement, mixin) {
    override val log by LogTagDelegate("InlineRefresher")
    @JvmField
    internal val refresh = placement.refresh.value
    internal var refreshCount = 0

    companion object {
        /**
         * 15 seconds expressed as 15000 milliseconds, shared by every instance.
         */
        internal val refreshInterval = 15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    override fun getView(
        context: Activity,
        listener: InlineAdListener?,
        spec: InlineAdSpec?
    ): View {
        // Wraps the caller's spec together with this refresher before the base class builds the
        // view; the cast requires that view to be an InlineAdView.
        val adContainer = super.getView(context, listener, InlineRefreshConfig(this, spec)) as InlineAdView
        // A null or inactive refresh setting just returns the container.
        if (refresh?.isActive == true) {
            // Start refreshing once the container is attached and laid out
            adContainer.post {
                adContainer.createViewScope().launchCoroutine {
                    refreshInContainer(adContainer, this@InlineRefresher, context, listener, spec)
                }
            }
        }
        return adContainer
    }
}
