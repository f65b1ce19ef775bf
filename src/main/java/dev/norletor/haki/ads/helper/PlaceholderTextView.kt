/*
 * Shows a translucent gray box with rounded corners behind a TextView until text arrives, then
 * drops the background. Because init runs after the super constructor, the placeholder is set even
 * if TextView assigned text while it was being built.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Keep
import util.toPx

/** Gray rounded placeholder that is cleared as soon as text is set. */
@Keep
class PlaceholderTextView : TextView {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) { init() }

    private fun init() {
        // This plain color is replaced a few lines below when background is assigned the rounded
        // drawable of the same color.
        setBackgroundColor(Color.parseColor("#80AAAAAA"))

        // Rounded corners
        val bg = GradientDrawable().apply {
            setColor(Color.parseColor("#80AAAAAA"))
            // The radius of 8 goes through toPx with this view instead of being used as raw
            // pixels.
            cornerRadius = toPx(8, this@PlaceholderTextView)
        }
        background = bg
    }

    /**
     * Runs on every text change with no check on the content, so even empty or null text removes
     * the placeholder, and it never comes back.
     */
    override fun setText(sequence: CharSequence?, type: BufferType?) {
        super.setText(sequence, type)
        // Remove the background when text is set
        setBackgroundColor(Color.TRANSPARENT)
        // Assigning null after the transparent color leaves the view with no background drawable
        // at all.
        background = null
    }
}
