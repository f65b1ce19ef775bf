/*
 * Base class for inline ad adapters. getView returns an InlineAdView holder straight away, draws
 * its border from a preference color, and runs InlineViewLoader on a coroutine tied to the
 * activity's lifecycle when the activity has one. Each load goes through startLoad, which wraps
 * the caller's callback in an InlineLoadTracker, combines it with the listener and a default
 * impression listener, and passes the result to the subclass's requestAd. Subclasses fetch the ad
 * in requestAd and build its view in inflateView; inflate wraps inflateView. load either starts a
 * direct load for a given spec or manages the AsyncLoader preload slot, reusing a recent fresh or
 * still-running preload.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.extension.toast
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.helper.AsyncLoader
import dev.norletor.haki.ads.helper.InlineImpressioner as DefaultInlineListener
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdView
import dev.norletor.haki.ads.inline.InlineVisitors
import dev.norletor.haki.ads.inline.InlineLoadCallback
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.LogTagDelegate as TaggedLogger
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import viewhooks.onAttached

abstract class HakiInlineBase(unitId: String) : BaseAdAdapter(unitId), InlineAd {

    /**
     * Delegated to TaggedLogger with this class's tag; it is open so a subclass can supply its own
     * tree.
     */
    open val log: Timber.Tree by TaggedLogger("HakiInlineBase")

    /**
     * Turns the callback-based startLoad into a suspend call that resumes with the LoadResult,
     * which may be null. It passes no listener or spec and ignores the scope argument. After the
     * first resume, or after cancellation, isActive is false, so a later or repeated callback is
     * dropped rather than resuming twice.
     */
    private val preload: suspend (CoroutineScope, Activity) -> LoadResult? = { _, activity ->
        suspendCancellableCoroutine<LoadResult?> { continuation ->
            startLoad(activity, null, null) { loadedAd ->
                if (continuation.isActive) continuation.resume(loadedAd)
            }
        }
    }
    /**
     * load() replaces this loader's slot with a new preload created from it.
     */
    internal val loader = AsyncLoader(preload as Function3<*, *, *, *>)

    /**
     * Both shorter overloads forward to the three-argument getView with nulls, so all callers go
     * through the same holder setup.
     */
    final override fun getView(context: Activity): View {
        return getView(context, null, null)
    }

    final override fun getView(context: Activity, linearFactory: InlineAdSpec?): View {
        return getView(context, null, linearFactory)
    }

    /**
     * Returns the holder at once. The ad view replaces its content when the load completes; a
     * failure or timeout is reported to the spec.
     */
    final override fun getView(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?): View {
        val holder = InlineAdView(context)
        // Any failure while parsing or drawing, such as a color string Color.parseColor cannot
        // read, is caught below; the holder then keeps its default background and still loads.
        val colorHex = HakiPreferences.inlineBorderColor.value
        try {
            val color = Color.parseColor(colorHex)

            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            // One-pixel stroke over a transparent fill, so only the outline shows; "#FF0000", for
            // example, gives a thin red frame.
            background.setStroke(1, color)
            background.setColor(ContextCompat.getColor(holder.context, android.R.color.transparent))

            holder.background = background
        } catch (e: Throwable) {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(e.toString(), 0)
            }
            Timber.e(e)
        }

        // The ad, listener and spec are set on the holder before the loader coroutine starts.
        holder.ad = this
        holder.setListener(listener)
        holder.adapter = adapter

        holder.onAttached(false) { holder.requestLayout() }

        // Run on the owner's lifecycle scope when there is one, else on the main thread.
        val lifecycleScope = (holder.context as? LifecycleOwner)?.lifecycleScope
        // The SupervisorJob is a child of the lifecycle job, so destroying the owner cancels the
        // load, while a failure inside the load does not cancel the owner's scope. Without a
        // LifecycleOwner the parent is null and the job stands alone on Main.
        val parentJob = lifecycleScope?.coroutineContext?.job
        // Exceptions are logged instead of reaching the thread's handler. The handler passed to
        // launch replaces the one added to the scope, because both use the same context key.
        val scope = CoroutineScope((lifecycleScope?.coroutineContext ?: Dispatchers.Main) + SupervisorJob(parentJob))
        (scope + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) })
            .launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                // The preload, placeholder, timeout and result reporting live in InlineViewLoader.
                InlineViewLoader(this@HakiInlineBase, adapter, context, holder, listener).run()
            }

        // The holder comes back before the ad has loaded.
        return holder
    }

    /**
     * Builds the network-specific view from a Loaded result; callers reach it through inflate.
     */
    abstract fun inflateView(
        context: Activity,
        loadedAd: Loaded,
        linearFactory: InlineAdSpec?
    ): View

    /**
     * The start time goes to InlineLoadTracker together with the callback; the caller's listener,
     * which may be null, and a new default impression listener are combined with it.
     */
    fun startLoad(context: Activity, listener: InlineAdListener?, adapter: InlineAdSpec?, callback: (LoadResult?) -> Unit) {
        val startTime = System.nanoTime()
        requestAd(
            context,
            InlineVisitors.combine(InlineLoadTracker(startTime, callback, this), arrayOf(listener, DefaultInlineListener())),
            adapter
        )
    }

    /**
     * The subclass must report the outcome of the request to the given callback.
     */
    abstract fun requestAd(context: Activity, callback: InlineLoadCallback, adapter: InlineAdSpec?)

    final override fun inflate(
        context: Activity,
        loadedAd: Loaded,
        linearFactory: InlineAdSpec?
    ): View {
        // onCreated on the spec runs right after inflation, before the view is attached; the
        // Loaded tag is set only once the view is attached.
        val ui = inflateView(context, loadedAd, linearFactory)
        ui.onAttached(true) { ui.tag = loadedAd }

        linearFactory?.onCreated(ui)

        return ui
    }

    final override fun load(context: Activity, listener: InlineAdListener?, linearFactory: InlineAdSpec?) {
        // With a spec, the ad loads directly, its result is discarded and the preload slot stays
        // untouched.
        if (linearFactory != null) {
            startLoad(context, listener, linearFactory) { }
            return
        }

        // Keep a preloaded ad younger than 30 minutes unless it has failed.
        val current = loader.slot
        // Age is measured in milliseconds against 1,800,000. A slot 10 minutes old that isFresh
        // returns early, while one 40 minutes old falls through to the checks below.
        if (current != null &&
            System.currentTimeMillis() - current.loadedAtMillis < 30.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        ) {
            if (loader.slot?.isFresh() == true) {
                return
            }
        }
        // A preload still loading is kept, so no second load starts beside it.
        if (current?.deferred?.isCompleted == false) return
        // Reached when there is no slot, or when a finished slot is too old or no longer fresh.
        loader.slot = loader.create(context, null)
    }

}
