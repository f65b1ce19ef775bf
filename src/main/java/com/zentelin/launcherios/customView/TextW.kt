/*
 * Builds a sans-serif typeface and a text size scaled to the screen, then applies both to the view
 * on the main thread, so callers may run it from a background dispatcher.
 */
package com.zentelin.launcherios.customView

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import com.zentelin.launcherios.utils.getMinScreenSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupText(weight: Int, tvWidget: SizedTextView, sizePt: Float) {
    // Weighted typeface creation exists only from API 28; older devices ignore weight and get
    // normal style.
    val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(Typeface.SANS_SERIF, weight, false)
    } else Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    // For example, a result of 1080 from getMinScreenSize with sizePt 4 gives 43.2, applied as
    // pixels.
    val size = getMinScreenSize(tvWidget.context) * sizePt / 100f
    withContext(Dispatchers.Main) {
        tvWidget.typeface = typeface
        tvWidget.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
