/*
 * Wraps another InlineAdProvider and forwards every provider call to it. Before a load, an inflate
 * or the full getView, it logs the placement id and the call's arguments through the log tree that
 * the subclass supplies. The two shorter getView overloads are final and call the three-argument
 * getView with a null listener and adapter, so a subclass that overrides only that one method sees
 * every view request. network, type and unitId return the wrapped ad's values.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.placement.Placement
import timber.log.Timber

abstract class AbstractInlineAd(
    val placement: Placement,
    val ad: InlineAdProvider
) : InlineAdProvider {

    /**
     * Each forwarded call reads this, so a subclass must have it ready before the first call.
     */
    abstract val log: Timber.Tree

    override fun getView(
        context: Activity,
        listener: InlineAdListener?,
        adapter: InlineAdSpec?
    ): View {
        log.d("getView: placement=${placement.id}, ad=$ad, listener=$listener, adapter=$adapter")
        return ad.getView(context, listener, adapter)
    }

    final override fun getView(context: Activity, adapter: InlineAdSpec?): View {
        return getView(context, listener = null, adapter = adapter)
    }

    final override fun getView(context: Activity): View {
        return getView(context, listener = null, adapter = null)
    }

    final override fun inflate(context: Activity, loadedAd: Loaded, adapter: InlineAdSpec?): View {
        log.d("inflate: placement=${placement.id}, ad=$ad, loadedAd=$loadedAd, adapter=$adapter")
        return ad.inflate(context, loadedAd, adapter)
    }

    final override fun load(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?) {
        log.d("load: placement=${placement.id}, ad=$ad, listener=$listener, adapter=$adapter")
        ad.load(context, listener, adapter)
    }

    final override fun network(): Network = ad.network()

    final override fun type(): AdType = ad.type()

    final override fun unitId(): String = ad.unitId()
}
