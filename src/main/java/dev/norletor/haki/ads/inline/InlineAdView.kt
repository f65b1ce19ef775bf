/*
 * A shimmer frame that hosts one inline ad view. On construction it inflates haki_inline_view into
 * itself and builds an alpha shimmer that stays hidden until onPlaceholderAttached shows it.
 * replaceView detaches the incoming view from any old parent and then calls reset, which stops the
 * shimmer and removes every child, including the inflated layout. Only then is the view added,
 * centred horizontally when it has FrameLayout params. The listener is held weakly, and the
 * adapter and ad are plain fields for callers to fill in.
 */
package dev.norletor.haki.ads.inline

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import ios.launcher.launcherios.iphone.R
import java.lang.ref.WeakReference

open class InlineAdView(context: Context) : ShimmerFrameLayout(context) {

    /**
     * Held weakly so this view does not keep the listener alive; getListener returns null once it
     * has been collected.
     */
    private var listener: WeakReference<InlineAdListener?>? = null

    fun getListener(): InlineAdListener? {
        return listener?.get()
    }

    fun setListener(inlineListener: InlineAdListener?) {
        listener = WeakReference(inlineListener)
    }

    var adapter: InlineAdSpec? = null
    var ad: InlineAdProvider? = null

    /** Set once PlaceholderInflater has put a placeholder in; the shimmer then runs over it. */
    @JvmField
    var placeholderAttached = false

    fun onPlaceholderAttached() {
        showShimmer(true)
    }

    fun replaceView(view: View) {
        // addView throws IllegalStateException for a child that still has a parent, so the view is
        // detached first.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        reset()
        if (indexOfChild(view) == -1) {
            addView(view)
        }
    }

    init {
        View.inflate(context, R.layout.haki_inline_view, this)
        setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .setDuration(2500)
                .build()
        )
        // The shimmer stays hidden until a placeholder is attached.
        hideShimmer()
    }

    // this function auto reset view
    open fun reset() {
        hideShimmer()
        removeAllViews()
    }

    override fun addView(child: View?) {
        child?.let {
            // Only FrameLayout params get the gravity, and it replaces any vertical gravity they
            // carried; other children are added unchanged.
            if (it.layoutParams is FrameLayout.LayoutParams) {
                (it.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        super.addView(child)
    }

    override fun toString(): String {
        return "InlineAdView(ad=$ad, listener=${getListener()}, adapter=$adapter, children=$children)"
    }

}
