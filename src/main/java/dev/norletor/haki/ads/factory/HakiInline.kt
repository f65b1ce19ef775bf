/*
 * Routes inline ad views through a primary provider and offers a fallback only on the view path.
 * All three getView overloads end in the three-argument one. When
 * HakiPreferences.factoryUsingFallback is on, that overload replaces the spec given to the primary
 * with a FallbackViewLifecycleListener. The listener is built from the original spec, this object,
 * the activity and the caller's listener. inflate and load always go to the primary unit alone.
 */
package dev.norletor.haki.ads.factory

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdProvider
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.LogTagDelegate

internal abstract class HakiInline(unit: InlineAdProvider, fallback: InlineAdProvider) : FallbackAdUnit(unit, fallback), InlineAdProvider {
    val log by LogTagDelegate("HakiInline")
    final override fun getView(context: Activity): View = getView(context, null, null)

    final override fun getView(context: Activity, adapter: InlineAdSpec?): View = getView(context, null, adapter)

    /**
     * The preference is read on each call, so toggling it affects only views created after the
     * change. With it off, the caller's spec, possibly null, is passed on unchanged.
     */
    final override fun getView(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?): View {
        log.d("getView: unit={$unit}, fallback={$fallback}, context=$context, listener=$listener, adapter=$adapter")
        return (unit as InlineAdProvider)
            .getView(context, listener, if (HakiPreferences.factoryUsingFallback.state.value) FallbackViewLifecycleListener(adapter, this, context, listener) else adapter)
    }

    final override fun inflate(context: Activity, loadedAd: Loaded, adapter: InlineAdSpec?): View {
        log.d("inflate: unit={$unit}, fallback={$fallback}, context=$context, loadedAd=$loadedAd, adapter=$adapter")
        return (unit as InlineAdProvider).inflate(context, loadedAd, adapter)
    }

    final override fun load(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?) {
        log.d("load: unit={$unit}, fallback={$fallback}, context=$context, listener=$listener, adapter=$adapter")
        (unit as InlineAdProvider).load(context, listener, adapter)
    }
}
