/*
 * Animator update listener for an app bar. Each animated Float goes to the LiftDrawable in
 * payload, and also to the app bar's field w when that is a LiftDrawable, so both follow the same
 * value on every frame.
 */
package app.ui.motion

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import r2.LiftDrawable

/**
 * Kind 0 of ViewAnimationListener, moved here unchanged: Material's AppBarLayout lift-on-scroll
 * update. Material holds its own, so this file stays out of the build.
 */
internal class AppBarLiftListener(
    val view: View,
    val kind: Int,
    val payload: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val headerView = view as AppBarLayout
                val progress = payload as LiftDrawable
                // animatedValue must be a Float, so only a float animator fits. Any other value
                // type fails this cast before either drawable is touched.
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

        }
    }
}
