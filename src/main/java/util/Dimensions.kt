package util

import android.view.View

/** [dp] density-independent pixels in the view's pixels. */
fun toPx(dp: Int, view: View): Float = dp * view.resources.displayMetrics.density
