/*
 * Repeatedly waits, then asks the ad for a new view and swaps it into the container when loading
 * succeeds. Each round suspends until the lifecycle callback resumes it, so rounds never overlap.
 * The refreshCount on the refresher is shared state that caps the rounds.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import dev.norletor.haki.ads.base.Success
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Auto-refresh logic for an inline ad provider.
 * Re-fetches the ad on a timer and replaces the view in the container.
 */
internal suspend fun refreshInContainer(
    adView: InlineAdView,
    refresher: InlineRefresher,
    activity: Activity,
    listener: InlineAdListener?,
    spec: InlineAdSpec?,
) {
    refresher.log.d(
        "auto refresh rate enabled! ${refresher.placement.id} ${refresher.ad}"
    )
    // The count is compared before it increments, so with limit 3 and a count of 0 the rounds run
    // at counts 0, 1 and 2. It throws if refresh or limit is null.
    while (refresher.refreshCount++ < refresher.refresh!!.limit!!) {
        // A null rate falls back to the shared default interval.
        val interval = refresher.refresh!!.rate ?: InlineRefresher.refreshInterval
        delay(interval)
        suspendCoroutine<Unit> { continuation ->
            refresher.ad.getView(activity, listener, PassthroughInlineSpec(spec).apply {
                onLifecycleCallback = { result ->
                    if (result is Success) {
                        refresher.log.d("${refresher.placement.id} refresh rate loaded new ad: ${refresher.ad}")
                        // A failed result skips the swap but still resumes the loop.
                        adView.replaceView(result.asView(activity))
                    }
                    continuation.resume(Unit)
                }
            })
        }
    }
}
