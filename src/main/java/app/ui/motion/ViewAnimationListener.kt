package app.ui.motion

import com.zentelin.launcherios.utils.getMinScreenSize
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import r2.LiftDrawable
import app.ui.controls.HighlightView

/**
 * Update listener whose kind picks both the view and payload types: kind 0 needs an AppBarLayout
 * view with a LiftDrawable payload, and any other kind needs a HighlightView with a Context
 * payload.
 */
class ViewAnimationListener(
    val view: View,
    val kind: Int,
    val payload: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val headerView = view as AppBarLayout
                val progress = payload as LiftDrawable
                val value = animator.animatedValue as Float
                progress.setLiftValue(value)
                val statusBarForeground: Drawable? = headerView.w
                if (statusBarForeground is LiftDrawable) {
                    statusBarForeground.setLiftValue(value)
                }
                val liftOnScrollListeners = headerView.s.iterator()
                if (liftOnScrollListeners.hasNext()) {
                    androidx.exifinterface.media.a.u(liftOnScrollListeners.next())
                    throw null
                }
            }

            else -> {
                val highlightView = view as HighlightView
                val context = payload as Context
                val height = highlightView.getHeight()
                // Positions 3 and 4 take their size from the width; all other positions use the
                // height.
                val size = if (highlightView.position == 3 || highlightView.position == 4) {
                    highlightView.width
                } else {
                    height
                }
                val value = highlightView.animator.animatedValue as Float
                // The value is a percentage in two halves. Below 100 the indicator grows, e.g. 50
                // on a 200px side gives 100px. Above 100 it shrinks, e.g. 150 gives 100px, and it
                // never goes below screenWidth/70 (about 15.4px on a 1080px screen).
                if (value < 100.0f) {
                    highlightView.indicatorSize = (value * size) / 100.0f
                } else {
                    if (highlightView.indicatorSize > getMinScreenSize(context) / 70.0f) {
                        highlightView.indicatorSize = size - (((value - 100.0f) * size) / 100.0f)
                    }
                    if (highlightView.indicatorSize < getMinScreenSize(context) / 70.0f) {
                        highlightView.indicatorSize = getMinScreenSize(context) / 70.0f
                    }
                }
                highlightView.invalidate()
            }
        }
    }
}
