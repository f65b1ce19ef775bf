/*
 * Chooses for each request whether an interstitial placement gets its controller wrapped in
 * FullscreenStrategyWrapper or swapped for an ignored ad. INSTANT and STEP modes use a
 * per-placement call count kept in memory. TIMEBASE, TIMEBASE_DECAY and an unset mode compare the
 * time since lastShownTime with a threshold. The decay total and last decay time are kept in
 * preferences, so they persist.
 */
package dev.norletor.haki.ads.fullscreen

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.core.content.edit
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.LogTagDelegate
import dev.norletor.haki.preference.PreferenceHolder
import ignored.StepIgnoredAd
import ignored.TimebaseIgnoredAd

/**
 * Decides whether an interstitial ad is shown for a placement.
 */
@Keep
@SuppressLint("StaticFieldLeak")
object FullscreenStrategy : PreferenceHolder("FullscreenStrategy") {
    val log by LogTagDelegate("FullscreenStrategy")

    @Keep
    enum class DecayPer {
        AD,
        HOUR,
        DAY,
    }

    /**
     * Maps a placement id to the count of skipped STEP requests since the last wrapped one. It
     * lives only in memory.
     */
    val counter = mutableMapOf<String, Int>()
    fun apply(placement: Placement, ad: FullscreenAdController) =
        when (ad.type()) {
            AdType.INTERSTITIAL -> when (placement.strategy.mode.get()) {
                ShowMode.INSTANT, ShowMode.STEP -> instant(placement, ad)
                ShowMode.TIMEBASE, ShowMode.TIMEBASE_DECAY, null -> timebase(placement, ad)
            }
            else -> ad
        }

    fun instant(placement: Placement, ad: FullscreenAdController): FullscreenAdController =
        if (placement.strategy.mode.get() == ShowMode.INSTANT) {
            FullscreenStrategyWrapper(placement, ad)
        } else {
            // Example with step 3: the first two calls store 1 and 2 and return StepIgnoredAd. The
            // third call reaches 3, resets the count to 0 and wraps the ad. A step of 1 or less
            // wraps on every call.
            val step = placement.strategy.step.get()
            val current = counter.getOrPut(placement.id) { 0 } + 1
            if (current >= step) {
                counter[placement.id] = 0
                FullscreenStrategyWrapper(placement, ad)
            } else {
                counter[placement.id] = current
                StepIgnoredAd()
            }
        }

    fun timebase(placement: Placement, ad: FullscreenAdController): FullscreenAdController {
        val timebase = placement.strategy.timebase.get()
        // Example: timebase 30000, stored decay 10000 and decayMax 5000 give a threshold of 35000,
        // so an ad last shown 20000 ms ago is ignored.
        val decay = if (placement.strategy.mode.get() == ShowMode.TIMEBASE_DECAY) minOf(decay(placement), placement.strategy.decayMax.get()) else 0L
        val current = System.currentTimeMillis() - lastShownTime
        val threshold = timebase + decay
        return if (current > threshold) {
            FullscreenStrategyWrapper(placement, ad)
        } else {
            log.i("Timebase ignored $threshold")
            TimebaseIgnoredAd()
        }
    }

    /**
     * The value starts at 0, so the first check passes. Nothing in this object updates it.
     */
    var lastShownTime: Long = 0

    fun decay(placement: Placement, decay: Long = 0L): Long {
        // A non-zero decay is added to the stored total, written back, and the new total is
        // returned. With the default argument, the call only reads the value. All placements share
        // this one key.
        val storedValue = prefs.getLong("decayed", 0L)
        if (decay != 0L) {
            log.i("Update decay: ${storedValue + decay}")
            prefs.edit {
                putLong("decayed", storedValue + decay)
            }
        }
        return storedValue + decay
    }

    fun lastDecay(placement: Placement, pinned: Boolean = false): Long =
        if (pinned) {
            val out = System.currentTimeMillis()
            prefs.edit {
                putLong("lastDecayed", out)
            }
            out
        } else {
            prefs.getLong("lastDecayed", 0L)
        }
}
