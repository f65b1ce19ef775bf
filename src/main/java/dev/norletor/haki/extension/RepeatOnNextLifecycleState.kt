package dev.norletor.haki.extension

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The same flag must be passed on every call; the first call only sets it, and later calls run
 * block.
 */
suspend fun CoroutineScope.repeatOnNextLifecycleState(
    started: Ref.BooleanRef,
    block: suspend CoroutineScope.() -> Unit
) {
    if (!started.element) {
        started.element = true // Skip the first initialization
    } else {
        block() // Run the code on subsequent state changes
    }
}
