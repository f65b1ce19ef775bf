/*
 * A private suspend function that suspends in suspendCoroutine, whose block throws
 * NullPointerException straight to the caller.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import kotlin.coroutines.suspendCoroutine

private suspend fun loader(
    activity: Activity,

    ) {
    suspendCoroutine<Any?> {
        throw NullPointerException()
    }
}
