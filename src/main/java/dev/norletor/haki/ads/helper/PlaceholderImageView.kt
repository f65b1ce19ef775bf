/*
 * Shows a rounded, tinted placeholder behind an image view until real content arrives. Every
 * constructor calls init, which paints the placeholder. Both image setters clear it after the
 * superclass has stored the image.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.Keep
import util.toPx

@Keep
class PlaceholderImageView : ImageView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Placeholder style. Solid background. Active content should clear it.
        val placeholderColor = Color.parseColor("#80AAAAAA")
        setBackgroundColor(placeholderColor)
        // The solid color set just above is immediately replaced by a GradientDrawable in the same
        // color, which adds the rounded corners.
        background = GradientDrawable().apply {
            setColor(placeholderColor)
            cornerRadius = toPx(8, this@PlaceholderImageView)
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        // Passing null still clears the placeholder, because the clearing does not depend on the
        // argument.
        super.setImageDrawable(drawable)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }
}
