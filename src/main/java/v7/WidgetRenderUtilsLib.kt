// Library code that R8 merged into WidgetRenderUtils.kt (kotlin's JvmClassMapping: KClass java, kotlin, boxed and
// primitive classes, annotationClass): nothing in the app calls it, so it stays out of the build.
package v7

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.res.ColorStateList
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
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.d_2
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter
import com.zentelin.launcherios.service.ServiceControl
import com.zentelin.launcherios.ui.controlcenter.model.ItemIcon
import com.zentelin.launcherios.utils.IconUtils2
import com.zentelin.launcherios.utils.LauncherUtils

import ios.launcher.launcherios.iphone.R

import java.util.ArrayList
import java.util.Calendar

import kotlin.reflect.KClass

import x3.ActionItem
import x3.EmptyActionSlot


/**
 * Function form of the annotationClass property. It yields the annotation's declared type, not the
 * runtime class of the annotation instance.
 */
fun Annotation.annotationClass(): KClass<out Annotation> =
    this.annotationClass

/**
 * Function form of the java property. For Int::class this gives the primitive int class, not
 * Integer.
 */
fun KClass<*>.toJavaClass(): Class<*> = this.java

/**
 * Function form of the kotlin extension property, the reverse of toJavaClass.
 */
fun Class<*>.kotlin(): KClass<*> = this.kotlin

/**
 * A non-primitive class comes back unchanged. A primitive maps to its java.lang wrapper, and void
 * maps to Void.
 */
fun KClass<*>.boxedClass(): Class<*> {
    val dflt = this.java
    // Reference types, arrays included, are already boxed and come back at once, so only primitive
    // classes reach the name match.
    if (!dflt.isPrimitive) return dflt

    // Class.getName of a primitive is its keyword. For example Int::class.java has the name "int"
    // and maps to java.lang.Integer, and Unit-less void maps to java.lang.Void.
    return when (dflt.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> dflt
    }
}

/** Returns the primitive class for a boxed class, or null if there is none. */
fun KClass<*>.primitiveClass(): Class<*>? {
    // The match uses the exact class name, so other Number types such as java.math.BigDecimal, or
    // any subclass, fall to the else branch and give null.
    val dflt = this.java
    // A primitive class is its own primitive, so Int::class returns int unchanged.
    if (dflt.isPrimitive) return dflt

    // In Kotlin, Double::class.java and the like resolve to the primitive classes, so this returns
    // double, int and so on. Void maps to Void.TYPE.
    return when (dflt.name) {
        "java.lang.Double" -> Double::class.java
        "java.lang.Integer" -> Int::class.java
        "java.lang.Byte" -> Byte::class.java
        "java.lang.Character" -> Char::class.java
        "java.lang.Long" -> Long::class.java
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Boolean" -> Boolean::class.java
        "java.lang.Float" -> Float::class.java
        "java.lang.Short" -> Short::class.java
        else -> null
    }
}
