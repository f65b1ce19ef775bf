/*
 * Gives views a coroutine scope tied to the window: the scope from createViewScope runs on the
 * main thread and is cancelled at the first detach, while launchCoroutine starts work in any
 * scope.
 */
package dev.norletor.haki.extension

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Starts block in this scope without waiting for it. */
fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** A main-thread scope that lives while the view is attached; it ends when the view detaches. */
fun View.createViewScope(): CoroutineScope {
    // With SupervisorJob, one failed child does not cancel its siblings.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // A scope made for a view that is not yet attached still lives; it ends only at the first
        // detach, and a later reattach does not revive it.
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return scope
}
