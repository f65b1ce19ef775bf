/*
 * Turns an animator's progress into the size of a HighlightView's indicator and redraws the view
 * on every frame. Progress is read from the highlight view's own animator, not the one passed in,
 * and kind is ignored because the only branch is else. Below 100 the indicator grows from zero
 * towards the full side; from 100 on it shrinks back. During shrinking it is clamped at a floor of
 * the minimum screen size divided by 70.
 */
package app.ui.motion

import com.zentelin.launcherios.utils.getMinScreenSize
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.ui.controls.HighlightView

/**
 * Update listener of a HighlightView (Context payload). Kind 0, Material's AppBarLayout lift, stands
 * in AppBarLiftListener, which stays out of the build.
 */
class ViewAnimationListener(
    val view: View,
    val kind: Int,
    val payload: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            else -> {
                val highlightView = view as HighlightView
                val context = payload as Context
                val height = highlightView.getHeight()
                // Positions 3 and 4 scale against the view's width; every other position scales
                // against its height.
                val size = if (highlightView.position == 3 || highlightView.position == 4) {
                    highlightView.width
                } else {
                    height
                }
                val value = highlightView.animator.animatedValue as Float
                // With size 200, a value of 50 gives 50 × 200 / 100 = 100.
                if (value < 100.0f) {
                    highlightView.indicatorSize = (value * size) / 100.0f
                } else {
                    // Shrinking runs only while the indicator is above the floor. With size 200, a
                    // value of 150 gives 200 − 100 = 100, and a result under the floor is raised
                    // to it.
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
