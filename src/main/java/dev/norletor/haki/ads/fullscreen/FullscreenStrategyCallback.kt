/*
 * Tracks interstitial timing for the placement strategy. FullscreenStrategyWrapper chains it in as
 * an extra callback, and only its show and dismiss hooks act. A show stamps the shared
 * FullscreenStrategy.lastShownTime. A dismiss in TIMEBASE_DECAY mode applies
 * FullscreenStrategy.decay on every dismissal, or at most once per elapsed hour or day measured
 * from FullscreenStrategy.lastDecay.
 */
package dev.norletor.haki.ads.fullscreen

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.LoadFailed
import dev.norletor.haki.ads.base.Loaded
import dev.norletor.haki.ads.base.ShowFailed
import dev.norletor.haki.ads.base.ShowMode

class FullscreenStrategyCallback(private val wrapper: FullscreenStrategyWrapper) :
    FullscreenCallback {
    /**
     * These hooks and the ones below down to onLoaded are no-ops here; only onShown and
     * onDismissed react.
     */
    override fun onFailed(error: LoadFailed) {}

    override fun onResult(failure: ShowFailed) {}

    override fun onPayload(reward: Any?) {}

    override fun onEvent(paidObject: Any) {}

    override fun onShown2() {}

    override fun onDismissed2() {}

    override fun onLoaded(result: Loaded) {}

    override fun onShown() {
        // The check passes for the FullscreenInterstitialAd class or for any ad reporting
        // AdType.INTERSTITIAL, so other formats never move lastShownTime.
        if (wrapper.ad is FullscreenInterstitialAd || wrapper.ad.type() == AdType.INTERSTITIAL) {
            FullscreenStrategy.lastShownTime = System.currentTimeMillis()
        }
    }
    override fun onDismissed() {
        if (wrapper.ad is FullscreenInterstitialAd || wrapper.ad.type() == AdType.INTERSTITIAL) {
            val placement = wrapper.placement
            val strategy = wrapper.placement.strategy
            val mode = strategy.mode.get()
            if (mode == ShowMode.TIMEBASE_DECAY) {
                // decay here
                val decay = (strategy.decay.get() as Number).toLong()
                when (strategy.decayPer.get()) {
                    FullscreenStrategy.DecayPer.AD -> {
                        FullscreenStrategy.decay(
                            placement,
                            decay
                        )
                    }

                    FullscreenStrategy.DecayPer.HOUR -> {
                        // 3600000 ms is one hour; for example, a last decay 1800000 ms ago skips
                        // this dismissal and records nothing.
                        if (System.currentTimeMillis()
                                .minus(FullscreenStrategy.lastDecay(placement)) >= 3600000
                        ) {
                            FullscreenStrategy.decay(
                                placement,
                                decay
                            )
                            // lastDecay is called with true only after a decay, so skipped
                            // dismissals leave the time the next check measures from unchanged.
                            FullscreenStrategy.lastDecay(
                                placement,
                                true
                            )
                        }
                    }

                    FullscreenStrategy.DecayPer.DAY -> {
                        // 86400000 ms is 24 hours; this follows the same pattern as the HOUR
                        // branch.
                        if (System.currentTimeMillis()
                                .minus(FullscreenStrategy.lastDecay(placement)) >= 86400000
                        ) {
                            FullscreenStrategy.decay(
                                placement,
                                decay
                            )
                            FullscreenStrategy.lastDecay(
                                placement,
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
