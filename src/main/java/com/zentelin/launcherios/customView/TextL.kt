/*
 * Reads the IOS_0 asset font on whatever dispatcher the caller uses, then applies it to the
 * LifecycleTextView on Main.
 */
package com.zentelin.launcherios.customView

import android.graphics.Typeface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LifecycleTextView.applyTextLFont() {
    val tf = Typeface.createFromAsset(context.assets, "fonts/IOS_0.ttf")
    withContext(Dispatchers.Main) {
        typeface = tf
    }
}
