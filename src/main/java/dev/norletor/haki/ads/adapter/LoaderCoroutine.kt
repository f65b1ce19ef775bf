/*
 * Suspend function object taking a CoroutineScope and an Activity, matching the suspend
 * (CoroutineScope, Activity) -> Unit type its callers expect.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

class LoaderCoroutine : suspend (CoroutineScope, Activity) -> Unit {
    override suspend fun invoke(p1: CoroutineScope, activity: Activity) {
        suspendCoroutine<Any?> {
            throw NullPointerException()
        }
    }
}
