/*
 * Turns a view's attach and detach events into callbacks by registering an
 * OnAttachStateChangeListener, either one-off or on every attach.
 */
package viewhooks

import android.view.View

/**
 * Runs block when the view is attached to a window (at once if it already is); with once, only
 * the first time.
 */
fun View.onAttached(once: Boolean, block: () -> Unit) {
    // With once set and the view already attached, block runs now and no listener is added.
    if (once && isAttachedToWindow) return block()
    // Without once, block runs now if attached, and again on every later attach.
    if (isAttachedToWindow) block()
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before running block, so block runs at most once even if
            // it reattaches the view.
            if (once) v.removeOnAttachStateChangeListener(this)
            block()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    })
}

/** Runs block once, when the view is next detached from its window. */
fun View.onDetached(block: () -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            block()
        }
    })
}
