/*
 * Describes how a native ad layout looks and serves as the InlineAdSpec for it. layout() supplies
 * the layout id, and onCreated styles the created view through custom. custom finds the
 * attribution badge, card, headline, body and button by id and sets their colours and radii.
 * getValidId maps a size tag to one of the preset layouts in the companion.
 */
package dev.norletor.haki.ads.inline

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import dev.norletor.haki.ads.base.AdRequest2
import dev.norletor.haki.ads.base.AdResult
import util.toPx
import ios.launcher.launcherios.iphone.R

/**
 * All style fields are nullable, and null falls back to a fixed colour or to zero when applied.
 * Padding goes to setPadding unconverted, so it is in pixels, while the radii go through toPx.
 */
@Keep
data class NativeTemplate(
    var layoutId: Int = R.layout.haki_native_sm1_layout,
    @ColorInt var adAttributionColor: Int? = Color.BLUE,
    var layoutPadding: Int? = 0,
    var layoutRadius: Int? = 8,
    @ColorInt var layoutBackgroundColor: Int? = Color.TRANSPARENT,
    @ColorInt var layoutBorderColor: Int? = Color.TRANSPARENT,
    @ColorInt var buttonTextColor: Int? = Color.WHITE,
    @ColorInt var buttonColor: Int? = Color.BLUE,
    var buttonRadius: Int? = 8,
    @ColorInt var textColor: Int? = Color.BLACK
) : InlineAdSpec {

    /**
     * Each view is looked up by id and skipped if absent, so a layout without some of these views
     * still works.
     */
    fun custom(nativeAdView: View) {
        // The badge background must be a GradientDrawable, or the cast throws ClassCastException.
        nativeAdView.findViewById<View>(R.id.haki_ad_native_attribution)?.let { b ->
            (b.background as GradientDrawable).setColor(adAttributionColor ?: Color.BLUE)
        }

        nativeAdView.findViewById<CardView>(R.id.haki_ad_native_card_container)?.let { b ->
            b.radius = toPx(layoutRadius ?: 0, b)
            b.setCardBackgroundColor(layoutBackgroundColor ?: Color.TRANSPARENT)
            layoutPadding.let { p ->
                val padding = p ?: 0
                b.setPadding(padding, padding, padding, padding)
            }

            // The default border colour is TRANSPARENT, which is not null, so this drawable is
            // built unless the colour is set to null. It then replaces the card's background.
            if (layoutBorderColor != null) {
                val gradientDrawable = GradientDrawable()

                gradientDrawable.shape = GradientDrawable.RECTANGLE
                // The !! is needed because Kotlin cannot smart-cast a mutable property; the stroke
                // width 1 is in pixels.
                gradientDrawable.setStroke(1, layoutBorderColor!!)

                gradientDrawable.cornerRadius = toPx(layoutRadius ?: 0, b)
                gradientDrawable.setColor(layoutBackgroundColor ?: Color.TRANSPARENT)

                b.background = gradientDrawable
            }
        }

        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_headline)?.let { b ->
            b.setTextColor(textColor ?: Color.BLACK)
        }

        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_body)?.let { b ->
            b.setTextColor(textColor ?: Color.BLACK)
        }

        nativeAdView.findViewById<Button>(R.id.haki_ad_native_button)?.let { b ->
            b.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(buttonColor ?: Color.BLUE)
                cornerRadius = toPx(buttonRadius ?: 0, b)
            }
            // A null buttonTextColor gives black text, not the white default.
            b.setTextColor(buttonTextColor ?: Color.BLACK)
        }
    }

    /**
     * A null view is ignored.
     */
    override fun onCreated(view: View?) {
        view?.apply {
            custom(this)
        }
    }

    // Unknown tags fall back to BIG1; a missing tag keeps the current layout
    fun getValidId(tag: String?): Int {
        // The match ignores case, so "md1" becomes "MD1" and gives MD1's layout.
        return when (tag?.uppercase()) {
            null -> layoutId
            "SM1" -> SM1.layoutId
            "MD1" -> MD1.layoutId
            "BIG1" -> BIG1.layoutId
            "BIG2" -> BIG2.layoutId
            else -> BIG1.layoutId
        }
    }

    /**
     * Each call returns a new default AdRequest2.
     */
    override fun request(): AdRequest2 {
        return AdRequest2()
    }

    override fun layout(): InlineLayout {
        return InlineLayout(layoutId)
    }

    override fun onLifecycleCompleted(result: AdResult) {}

    companion object {
        /**
         * The presets keep the default style values and differ only in layoutId. SM1 is exposed to
         * Java as a static field; the others are reached only through getValidId. Their properties
         * are var, so any change to a preset is seen by every user of it.
         */
        @JvmField
        val SM1 = NativeTemplate(
            layoutId = R.layout.haki_native_sm1_layout,
        )

        private val MD1 = NativeTemplate(
            layoutId = R.layout.haki_native_md1_layout,
        )

        private val BIG2 = NativeTemplate(
            layoutId = R.layout.haki_native_big2_layout,
        )

        private val BIG1 = NativeTemplate(
            layoutId = R.layout.haki_native_big1_layout,
        )
    }
}
