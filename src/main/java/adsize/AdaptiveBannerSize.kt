/*
 * Builds a banner AdSize from the screen width in dp.
 */
package adsize

import android.app.Activity
import com.google.android.gms.ads.AdSize

/**
 * The anchored banner size for the activity's full width: 50 dp high on phones, growing with the
 * width up to 90 dp.
 */
fun Activity.adaptiveBannerSize(): AdSize {
    val metrics = resources.displayMetrics
    val widthDp = (metrics.widthPixels / metrics.density).toInt()
    // Integer maths, then clamped: 411 dp gives 64, 300 gives 50 and 800 gives 90.
    return AdSize(widthDp, (widthDp * 50 / 320).coerceIn(50, 90))
}
