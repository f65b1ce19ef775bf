/*
 * Draws a translucent gray box with rounded corners from every constructor. Unlike the text
 * variant, it never clears itself, and because it is open, subclasses inherit the same background.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import util.toPx

/**
 * Gray placeholder box with rounded corners.
 */
@Keep
open class PlaceholderView : View {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) { init() }

    private fun init() {
        // This is overwritten right away by the rounded GradientDrawable below, which uses the
        // same color.
        setBackgroundColor(Color.parseColor("#80AAAAAA"))
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#80AAAAAA"))
            cornerRadius = toPx(8, this@PlaceholderView)
        }
    }
}
