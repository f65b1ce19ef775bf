/*
 * Groups stateless helpers with two abstract hooks. Four keyframe readers pass a reader and a
 * composition to HomeController.parse, along with a scale, a value parser and a flag. Each then
 * wraps the parsed result with a small integer tag that differs per reader. Other helpers clamp or
 * compare integers, copy the summed elevation of a view's ancestors into a drawable's state, and
 * build corner-style and listener objects. No helper reads or writes shared state, so they may be
 * called in any order, and subclasses supply w and x.
 */
package com.bumptech.glide

import com.zentelin.launcherios.utils.drawGradientBackground
import com.zentelin.launcherios.utils.formatDateIn
import com.zentelin.launcherios.utils.formatTwoDigits
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import com.flask.colorpicker.ColorPickerView.WHEEL_TYPE
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.utils.ApplicationSystemType
import com.zentelin.launcherios.utils.IconUtils2
import com.zentelin.launcherios.utils.LauncherUtils
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat
import ios.launcher.launcherios.iphone.R
import java.util.Calendar
import animatable.AnimatableKeyframes
import parsing.DefaultValueParser
import parsing.DeviceUtils
import parsing.FloatValueParser
import parsing.HomeController
import parsing.RoundedCornerTransform
import screen.ScreenUtils
import shape.AdViewListener
import shape.AlternateCornerStyle
import shape.DefaultCornerStyle
import shape.ElevationDrawable
import wheel.ScaledWheelRenderer
import wheel.SimpleWheelRenderer
import wheelrenderer.ColorWheelRenderer
import v7.WidgetRenderUtils
import app.carousel.keyline.ScrollListener
import app.dynamic.settings.CallbackAdapter

/**
 * Library kinds that R8 merged into d_2, moved out of it lines unchanged: a Unity SCAR ad base (w, x),
 * Lottie value parsers (A, B, C, z), Guava Ints.saturatedCast (D), Material ElevationOverlay (E),
 * Channel.trySend (F), UnsignedLongs.compare (a), IntMath clamp (b), Material corner styles (c, d).
 * No app code calls them; this file stays out of the build (README).
 */
abstract class d_2LibraryKinds {
    /**
     * Left to subclasses. w and x take the same context, ad format, callback and listener, and
     * only w also receives a placementId string.
     */
    abstract fun w(context: Context, placementId: String, adFormat: UnityAdFormat, callback: CallbackAdapter, widgetListener: ScrollListener)
    abstract fun x(context: Context, adFormat: UnityAdFormat, callback: CallbackAdapter, widgetListener: ScrollListener)

    companion object {
        // A is the only reader that returns AnimatableKeyframes, and the only one whose scale
        // depends on a caller flag.
        @JvmStatic
        fun A(reader: com.airbnb.lottie.parser.moshi.b, composition: com.airbnb.lottie.l_2, respectDensity: Boolean): AnimatableKeyframes {
            // The scale passed to parse is the screen density when respectDensity is set,
            // otherwise 1.0, which leaves values unscaled.
            return AnimatableKeyframes(HomeController.parse(reader, composition, if (respectDensity) ScreenUtils.density() else 1.0f, FloatValueParser.instance, false), 0)
        }

        // Reads with a fixed scale of 1.0, DeviceUtils.instance as the value parser and false as
        // the last flag, and tags the wrapper 2. C and z use the same wrapper type with other
        // choices.
        @JvmStatic
        fun B(reader: com.airbnb.lottie.parser.moshi.c_2, composition: com.airbnb.lottie.l_2): com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
            return com.bumptech.glide.load.engine.bitmap_recycle.c_2(HomeController.parse(reader, composition, 1.0f, DeviceUtils.instance, false), 2)
        }

        // The only reader that passes true as the last argument to parse, using
        // RoundedCornerTransform.instance and tag 3.
        @JvmStatic
        fun C(reader: com.airbnb.lottie.parser.moshi.c_2, composition: com.airbnb.lottie.l_2): com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
            // Unlike B and z, this always passes the screen density as the scale.
            return com.bumptech.glide.load.engine.bitmap_recycle.c_2(HomeController.parse(reader, composition, ScreenUtils.density(), RoundedCornerTransform.instance, true), 3)
        }

        // The bounds are the Int limits themselves, so any in-range value passes through toInt
        // unchanged. For example, D(42L) is 42 and D(2147483647L) is Int.MAX_VALUE.
        @JvmStatic
        fun D(value: Long): Int {
            // Saturates instead of wrapping. For example, 3_000_000_000L gives Int.MAX_VALUE and
            // -3_000_000_000L gives Int.MIN_VALUE.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            // Here value is at most Int.MAX_VALUE, so only the lower limit is left to test.
            // -2147483648L itself is in range and converts exactly to Int.MIN_VALUE.
            return if (value < -2147483648L) Int.MIN_VALUE else value.toInt()
        }

        // Nothing here listens for hierarchy or elevation changes, so E must be called again after
        // the view is re-parented or an ancestor's elevation changes.
        @JvmStatic
        fun E(view: View, viewComponent: ElevationDrawable) {
            // Nothing is done unless the drawable has an elevation overlay that is enabled.
            val drawable = viewComponent.drawableState.elevationOverlay
            if (drawable != null && drawable.overlayEnabled) {
                var f = 0.0f
                // Starts at the parent, so the view's own elevation is not counted. A parent at 4
                // and a grandparent at 2 give f = 6.
                var parent: ViewParent? = view.parent
                // Walks up through every ancestor that is a View, summing elevations. The walk
                // stops at the first parent that is not a View.
                while (parent is View) {
                    f += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                val drawableWrapperState = viewComponent.drawableState
                // The drawable is refreshed only when the summed elevation has changed, so repeat
                // calls with the same hierarchy cost no redraw.
                if (drawableWrapperState.parentElevation != f) {
                    drawableWrapperState.parentElevation = f
                    viewComponent.refreshElevation()
                }
            }
        }

        @JvmStatic
        fun F(channel: kotlinx.coroutines.channels.p_2, element: d_2) {
            val isClosed = (channel as kotlinx.coroutines.channels.g).f.f(element) is kotlinx.coroutines.channels.i_2
        }

        // The result keeps Long.compare's sign convention, and equal inputs give 0 because the
        // same xor keeps them equal. a(0, Long.MIN_VALUE) is negative, since 2^63 is above 0 when
        // read as unsigned.
        @JvmStatic
        fun a(first: Long, second: Long): Int {
            // Flipping the sign bit makes a signed compare order the values as unsigned 64-bit
            // numbers. For example, a(-1, 1) is positive because -1 is the largest unsigned value.
            return java.lang.Long.compare(first xor Long.MIN_VALUE, second xor Long.MIN_VALUE)
        }

        // Only the range can fail; any value, even Int.MIN_VALUE, is clamped without error. min
        // may be negative, as in b(-5, -10), which returns -5.
        @JvmStatic
        fun b(value: Int, min: Int): Int {
            // The upper bound is fixed at 1073741823 (2^30 − 1). A min above it cannot form a
            // valid range, so this throws before clamping.
            if (min > 1073741823) {
                throw IllegalArgumentException(
                    com.google.common.base.k_2.u("min (%s) must be less than or equal to max (%s)", min, 1073741823)
                )
            }
            // Clamps into [min, 1073741823]. For example, b(5, 10) is 10 and b(2_000_000_000, 0)
            // is 1073741823.
            return value.coerceAtLeast(min).coerceAtMost(1073741823)
        }

        @JvmStatic
        fun c(type: Int): kotlin.reflect.full.a {
            // Type 1 selects the alternate corner style. Every other value, including 0 and
            // unknown ones, gets the default style.
            if (type != 0) {
                return if (type == 1) {
                    AlternateCornerStyle()
                } else {
                    DefaultCornerStyle()
                }
            }
            return DefaultCornerStyle()
        }

        // Builds a new AdViewListener with argument 0 on every call, so two calls give distinct
        // objects.
        @JvmStatic
        fun d(): AdViewListener {
            return AdViewListener(0)
        }

        // Reads with scale 1.0, DefaultValueParser.instance and false, and tags the wrapper 0, so
        // its values are unscaled like B's.
        @JvmStatic
        fun z(reader: com.airbnb.lottie.parser.moshi.c_2, composition: com.airbnb.lottie.l_2): com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
            return com.bumptech.glide.load.engine.bitmap_recycle.c_2(HomeController.parse(reader, composition, 1.0f, DefaultValueParser.instance, false), 0)
        }
    }
}
