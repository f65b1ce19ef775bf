/*
 * Passes each show result to the wrapped callback, and only then asks the owner to check ad state
 * for the activity without a view.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import dev.norletor.haki.ads.base.AdResult

internal class DebugInterceptorShow(
    private val callback: (AdResult) -> Unit,
    private val owner: DebugInterceptor,
    private val activity: Activity
) : (AdResult) -> Unit {
    override fun invoke(value: AdResult) {
        callback(value)
        owner.checkAdState(null, activity)
    }
}
