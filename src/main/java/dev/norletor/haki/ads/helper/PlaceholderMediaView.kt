/*
 * Gives a media view the same rounded, tinted placeholder as PlaceholderImageView and removes it
 * once media arrives. All three constructors paint it through init. setMediaContent and each of
 * the five addView overloads clear it after calling the superclass, so any path that sets content
 * or inserts a child ends the placeholder state. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import util.toPx

@Keep
class PlaceholderMediaView : MediaView {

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
        // Very light grey placeholder #80AAAAAA
        val placeholderColor = Color.parseColor("#80AAAAAA")
        setBackgroundColor(placeholderColor)
        // The setBackgroundColor call above is at once superseded by this drawable, which adds the
        // corner radius.
        background = GradientDrawable().apply {
            setColor(placeholderColor)
            cornerRadius = toPx(8, this@PlaceholderMediaView)
        }
    }

    override fun setMediaContent(mediaContent: com.google.android.gms.ads.MediaContent?) {
        // Clearing runs even for null content, which leaves the view with no background.
        super.setMediaContent(mediaContent)

        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    /**
     * Every addView overload is overridden so that any of them removes the placeholder; if the
     * overloads call each other, clearing simply repeats without harm.
     */
    override fun addView(child: View?) {
        super.addView(child)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, params: android.view.ViewGroup.LayoutParams?) {
        super.addView(child, params)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, index: Int, params: android.view.ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }
}
