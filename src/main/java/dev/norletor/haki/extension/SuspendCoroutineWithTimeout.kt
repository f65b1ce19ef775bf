/*
 * Suspends on a cancellable continuation given to block, inside withTimeoutOrNull; if the timeout
 * ends first, element is never set and null is returned.
 */
package dev.norletor.haki.extension

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

internal suspend fun <T> suspendCoroutineWithTimeout(
    block: (CancellableContinuation<T>) -> Unit
) = Ref.ObjectRef<T>().apply {
    withTimeoutOrNull(0L) {
        element = suspendCancellableCoroutine(block)
    }
}.element
