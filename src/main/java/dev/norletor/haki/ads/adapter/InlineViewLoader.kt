/*
 * Fills an inline ad view for one request: it reuses a preloaded slot from the holder's loader or
 * creates a new one, shows a placeholder while the slot is pending, and waits up to the inline
 * timeout. The caller's listener joins the result's listener, and a Loaded result is inflated into
 * the view. Loaded, failed and timed-out outcomes are reported to the spec.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import dev.norletor.haki.ads.base.ErrorCode
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.base.Success
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.ads.inline.InlineAdView
import dev.norletor.haki.ads.inline.MultiInlineListener
import dev.norletor.haki.entry.HakiPreferences
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class InlineViewLoader(
    private val holder: HakiInlineBase,
    private val spec: InlineAdSpec?,
    private val activity: Activity,
    private val adView: InlineAdView,
    private val listener: InlineAdListener?
) {
    suspend fun run() {
        // Banners whose spec layout maps to an ad size, and collapsible ads, skip the preload; any
        // other type takes the slot and clears it from the loader, so it is used only once.
        val preload =
            if (holder.type().isBanner && spec?.layout()?.toAdSize() != null) null
            // Use preload ad
            else if (!holder.type().isCollapsible) holder.loader.slot.also { holder.loader.slot = null }
            else null
        holder.log.d("getView: load ad: slot $preload")
        // A new slot is loaded when there is no preload or it finished without being fresh; a
        // fresh or still loading preload is reused.
        val lastSlot =
            if (preload == null || (preload.deferred.isCompleted && !preload.isFresh())) {
                // Suspends until startLoad's callback fires, passing this caller's listener and
                // spec; the scope and activity arguments given by the loader are ignored.
                val source: suspend (CoroutineScope, Activity) -> LoadResult? = { _, _ ->
                    suspendCoroutine {
                        holder.startLoad(activity, listener, spec) { r -> it.resume(r) }
                    }
                }
                holder.loader.create(activity, source as Function3<*, *, *, *>)
                    .also { holder.log.d("getView: load new slot $it") }
            } else preload

        // Show shimmer if load slot doesn't complete right away
        if (!lastSlot.deferred.isCompleted)
            // Posting runs the placeholder inflation later, from the view's UI thread queue.
            adView.post(PlaceholderInflater(spec, holder, adView))
        val result =
            if (lastSlot.deferred.isCompleted) {
                holder.log.d("getView: using preload from $lastSlot")
                lastSlot.deferred.getCompleted()
            } else {
                holder.log.d("getView: waiting load $lastSlot")
                // On timeout result is null; only the await is cancelled, not the slot's deferred.
                withTimeoutOrNull(HakiPreferences.inlineTimeout.state.value.toLong()) { lastSlot.deferred.await() }
            }
        val resultListener = result?.listener
        // A listener not yet in the MultiInlineListener is appended once and replayed the results
        // and errors recorded before it joined.
        if (listener != null && resultListener is MultiInlineListener) {
            if (listener !in resultListener.listeners) {
                resultListener.listeners = resultListener.listeners.toMutableList().apply { add(listener) }.toTypedArray()
                resultListener.results.forEach(listener::onLoaded)
                resultListener.errors.forEach(listener::onFailed)
            }
        }
        when (result) {
            is Loaded -> {
                holder.log.d("getView: loaded $result")
                adView.replaceView(holder.inflate(activity, result, spec))
                spec?.onLifecycleCompleted(Success(adView, holder))
            }
            is LoadFailed -> {
                holder.log.d("getView: failed $result")
                spec?.onLifecycleCompleted(ResultFailed(result.errorCode, adView))
            }
            else -> {
                // Null, from a timeout or from a load with no result, is reported as TIMEOUT;
                // other result types are not reported.
                if (result == null && spec != null) {
                    spec.onLifecycleCompleted(ResultFailed(ErrorCode.TIMEOUT, adView))
                }
            }
        }
    }
}
