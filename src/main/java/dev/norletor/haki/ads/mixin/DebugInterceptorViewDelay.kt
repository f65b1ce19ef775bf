/*
 * Schedules, 500 ms later on the passed view, an ad state check by the owner against the stored
 * view and activity.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.view.View

internal class DebugInterceptorViewDelay(
    private val activity: Activity,
    private val view: View,
    private val owner: DebugInterceptor
) : (View) -> Unit {
    override fun invoke(value: View) {
        value.postDelayed({
            owner.checkAdState(view, activity)
        }, 500L)
    }
}
