/*
 * Wraps a primary fullscreen ad controller and a fallback one so that a failed show can be retried
 * on the fallback. Both show and lazyShow forward to the primary unit and check the result inside
 * its completion lambda. A ResultFailed makes the same call on the fallback when
 * HakiPreferences.factoryUsingFallback is on. Otherwise the result goes straight to the caller.
 * show2 goes to the primary only and has no fallback path.
 */
package dev.norletor.haki.ads.factory

import android.app.Activity
import android.app.Dialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.ResultFailed
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.plugin.LogTagDelegate

/**
 * Subclasses supply the two controllers, held by FallbackAdUnit and cast to FullscreenAdController
 * on each use. Every entry point here is final, so subclasses cannot change the fallback routing.
 */
internal abstract class HakiFullscreen(unit: FullscreenAdController, fallback: FullscreenAdController) :
    FallbackAdUnit(unit, fallback),
    FullscreenAdController {
    private val log by LogTagDelegate("HakiFullscreen")
    final override fun show2(activity: Activity, onCompleted: ((LoadResult) -> Unit)?) = (unit as FullscreenAdController).show2(activity, onCompleted)
    final override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        log.d("show: unit={$unit}, fallback=$fallback, activity=$activity, timeout=$timeout, dialog=$dialog, listener=$listener, onLifecycleCompleted=$onLifecycleCompleted")
        (unit as FullscreenAdController).show(
            activity,
            dialog,
            listener,
            timeout,
        ) {
            // Only a ResultFailed can go to the fallback; any other result falls through to the
            // single onLifecycleCompleted call at the end of the lambda.
            if (it is ResultFailed) {
                // Both branches return from the lambda, so a failure reaches onLifecycleCompleted
                // once, either through the fallback or directly, and the final call below is
                // skipped. The fallback gets the caller's own onLifecycleCompleted, so its result
                // is passed on without another check here.
                return@show if (HakiPreferences.factoryUsingFallback.state.value) {
                    // The fallback takes its timeout from
                    // HakiPreferences.fullscreenFallbackTimeout instead of the caller's timeout.
                    // The activity, dialog and listener pass through unchanged.
                    log.w("show fallback: unit={$unit}, fallback=$fallback activity=$activity, timeout=$timeout, dialog=$dialog, listener=$listener, onLifecycleCompleted=$onLifecycleCompleted")
                    (fallback as FullscreenAdController)
                        .show(activity, dialog, listener, HakiPreferences.fullscreenFallbackTimeout.state.value, onLifecycleCompleted)
                } else {
                    onLifecycleCompleted(it)
                }
            }
            onLifecycleCompleted(it)
        }
    }

    final override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit,
    ) {
        log.d("lazyShow: unit={$unit}, fallback=$fallback, activity=$activity, timeout=$timeout, dialog=$dialog, listener=$listener, onLifecycleCompleted=$onLifecycleCompleted")
        (unit as FullscreenAdController).lazyShow(
            activity,
            dialog,
            listener,
            timeout,
        ) {
            // This is the same routing as show. A failure goes to the fallback's lazyShow when
            // fallback is enabled, and is otherwise reported as it is. Any other result goes to
            // the caller once.
            if (it is ResultFailed) {
                return@lazyShow if (HakiPreferences.factoryUsingFallback.state.value) {
                    log.w(
                        "lazyShow fallback: unit={$unit}, fallback=$fallback activity=$activity, timeout=$timeout, dialog=$dialog, listener=$listener, onLifecycleCompleted=$onLifecycleCompleted",
                    )
                    (fallback as FullscreenAdController)
                        .lazyShow(activity, dialog, listener, HakiPreferences.fullscreenFallbackTimeout.state.value, onLifecycleCompleted)
                } else {
                    onLifecycleCompleted(it)
                }
            }
            onLifecycleCompleted(it)
        }
    }
}
