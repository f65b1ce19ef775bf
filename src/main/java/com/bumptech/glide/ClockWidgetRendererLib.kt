// Library code that R8 merged into ClockWidgetRenderer.kt (Material's TextInputLayout icon tint, play-services
// Task.await, kotlin-reflect class ids and annotation readers, the Pangle adapter's AdMob watermark): it cannot
// compile against the published libraries and no app code calls it, so it stays out of the build.
package com.bumptech.glide

import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.material.internal.CheckableImageButton
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.ui.controlcenter.ui.permission.PermissionControlCenterFragment
import com.zentelin.launcherios.utils.AppsLoadedCallback
import com.zentelin.launcherios.utils.ContactAppLoader
import com.zentelin.launcherios.utils.LauncherUtils
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDrawUtils

import ios.launcher.launcherios.iphone.R

import app.binding.FragmentPermissionBinding
import reflection.AnnotationHolder
import reflection.SupportedConstantTypes
import palette.ColorConfig

import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.collections.o_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.load.kotlin.x_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.z_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Tints the button's icon with colors and mode. A stateful list is first reduced to the single
 * colour that matches the layout's and the button's states together, so the icon follows the
 * layout's state as well as its own. Any other list, null included, is applied as it is.
 */
fun applyIconTint(
    layout: com.google.android.material.textfield.TextInputLayout,
    button: CheckableImageButton,
    colors: android.content.res.ColorStateList?,
    mode: android.graphics.PorterDuff.Mode?
) {
    var drawable = button.drawable
    if (drawable != null) {
        // mutate() keeps the tint on this drawable instead of on constant state shared with other
        // drawables.
        drawable = DrawableCompat.wrap(drawable).mutate()
        if (colors != null && colors.isStateful) {
            // Merge the layout's state with the button's own state before resolving the tint
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            // Layout states come first, then the button's. copyOf pads with zeros and arraycopy
            // fills that tail: layout [a, b] with button [c] gives [a, b, c].
            val combined = layoutState.copyOf(layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, combined, layoutState.size, buttonState.size)
            // When no state in the combined set matches, the list's default colour is used.
            val color = colors.getColorForState(combined, colors.defaultColor)
            // A single-colour list stays fixed whatever the drawable's own state becomes, until
            // this runs again.
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
        } else {
            // A null colors removes any tint from the wrapped drawable.
            DrawableCompat.setTintList(drawable, colors)
        }
        if (mode != null) {
            // A null mode leaves the tint mode as it was.
            DrawableCompat.setTintMode(drawable, mode)
        }
    }
    // This is a reference comparison, so the button gets a new drawable only when wrapping
    // produced a different object. A null drawable is never set.
    if (button.drawable !== drawable) {
        button.setImageDrawable(drawable)
    }
}

/**
 * Suspends until the task completes. A task that is already complete returns or throws at once,
 * without suspending. A failure is checked before cancellation, so a task that both failed and was
 * cancelled throws its exception.
 */
suspend fun <T> awaitTask(task: com.google.android.gms.tasks.Task<T>): T {
    if (!task.isComplete) {
        // No cancellation handler is registered, so cancelling the waiting coroutine does not
        // cancel the task.
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(kotlinx.coroutines.tasks.a.c) { completed ->
                val failure = completed.exception
                if (failure == null) {
                    if (completed.isCanceled) {
                        // Cancelling the continuation makes the suspended caller throw
                        // CancellationException.
                        cont.cancel()
                    } else {
                        // The result is read only after the exception and cancellation checks,
                        // because getResult throws for a failed task.
                        cont.resume(completed.result)
                    }
                } else {
                    cont.resumeWithException(failure)
                }
            }
        }
    }
    // The order is the same as in the listener: exception first, then cancellation, then the
    // result.
    val error = task.exception
    if (error != null) {
        // The task's own exception is thrown, not a wrapper around it.
        throw error
    }
    // A cancelled task with no exception falls through to the throw below.
    if (!task.isCanceled) {
        return task.result
    }
    // The message names the task through its toString.
    throw CancellationException("Task $task was cancelled normally.")
}

/**
 * Strips array levels and counts them, then pairs a class id with that depth. Classes with a
 * mapping entry for their name are replaced by the mapped id.
 */
fun Class<*>.toClassId(): kotlin.reflect.jvm.internal.impl.resolve.constants.f {
    var klass = this
    var arrayNestedness = 0

    // int[][] leaves klass as int with depth 2, and String[] leaves String with depth 1.
    while (klass.isArray) {
        arrayNestedness++
        klass = klass.componentType!!
    }

    if (klass.isPrimitive) {
        // Class.isPrimitive is also true for void, so it is split off before the lookup by
        // primitive name.
        if (klass == java.lang.Void.TYPE) {
            val voidClassId = kotlin.reflect.jvm.internal.impl.name.b.k(
                kotlin.reflect.jvm.internal.impl.builtins.l_2.d.g()
            )
            // void cannot be an array element, so the depth here is always 0.
            return kotlin.reflect.jvm.internal.impl.resolve.constants.f(voidClassId, arrayNestedness)
        }

        val primitiveType = JvmPrimitiveType.b(klass.name).d()
        // One array level is folded into the primitive array id. int[][] has a depth of 2 here and
        // gives the int array id with depth 1.
        if (arrayNestedness > 0) {
            val arrayClassId = kotlin.reflect.jvm.internal.impl.name.b.k(
                primitiveType.f.value as kotlin.reflect.jvm.internal.impl.name.c_2
            )
            // One level has gone into the id, so the depth drops by one: int[] gives the int array
            // id with depth 0.
            return kotlin.reflect.jvm.internal.impl.resolve.constants.f(arrayClassId, arrayNestedness - 1)
        }

        val primitiveClassId = kotlin.reflect.jvm.internal.impl.name.b.k(
            primitiveType.e.value as kotlin.reflect.jvm.internal.impl.name.c_2
        )
        // Only a bare primitive reaches this line, so the depth is 0.
        return kotlin.reflect.jvm.internal.impl.resolve.constants.f(primitiveClassId, arrayNestedness)
    }

    var classId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(klass)
    val fqName = classId.b()
    // Java classes with a Kotlin built-in counterpart are mapped to it
    val mappedClassId =
        kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.h[fqName.i()] as kotlin.reflect.jvm.internal.impl.name.b?

    classId = mappedClassId ?: classId
    // A class with no mapping entry keeps its own id, and the array depth is the same either way.
    return kotlin.reflect.jvm.internal.impl.resolve.constants.f(classId, arrayNestedness)
}

/**
 * Arguments are read only when the visitor returns a non-null argument visitor. The visitor is
 * closed once at the end, even when there are no annotations.
 */
fun <T : Any> Class<T>.readAnnotations(visitor: z_2) {
    // declaredAnnotations skips inherited annotations, so only those written on this class are
    // seen.
    for (annotation in this.declaredAnnotations) {
        // annotationClass gives the annotation's interface, not the proxy class of the instance,
        // so the id names the declared annotation type.
        val annotationClass = annotation.annotationClass.java
        val classId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(annotationClass)

        val argumentVisitor =
            visitor.b(classId, AnnotationHolder(annotation))
        argumentVisitor?.readAnnotationArguments(annotation, annotationClass)
    }
    visitor.a()
}

/**
 * Walks the annotation's members and hands each value to this receiver according to its runtime
 * type: class references, constants, enum entries, nested annotations and arrays, recursing into
 * nested annotations. getDeclaredMethods has no fixed order, so members arrive in no particular
 * order.
 */
fun x_2.readAnnotationArguments(annotation: Annotation, annotationClass: Class<*>) {
    for (method in annotationClass.declaredMethods) {
        val value = try {
            // Annotation members cannot return null. A member that cannot be accessed is skipped
            // instead of failing the whole annotation.
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val methodName = kotlin.reflect.jvm.internal.impl.name.g.e(method.name)
        // invoke boxes primitive results, so an int member arrives as java.lang.Integer and the
        // constant-set check sees the boxed class.
        val valueClass = value.javaClass

        // Class values are checked before the constant set, and arrays are handled last. Any other
        // value type throws.
        if (valueClass == Class::class.java) {
            // A class value such as String[].class becomes the String id with depth 1.
            this.d(methodName, (value as Class<*>).toClassId())
        } else if (SupportedConstantTypes.types.contains(valueClass)) {
            this.e(value, methodName)
        } else if (Enum::class.java.isAssignableFrom(valueClass)) {
            // Enum entries with a body are subclasses of the enum class
            this.c(
                methodName,
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(
                    if (valueClass.isEnum) valueClass else valueClass.enclosingClass
                ),
                kotlin.reflect.jvm.internal.impl.name.g.e((value as Enum<*>).name)
            )
        } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
            // A nested annotation instance is a proxy class, so its annotation type is taken from
            // the interfaces the proxy implements.
            val nestedClass =
                o_2.d0(valueClass.interfaces as Array<Any?>) as Class<*>
            // When this call returns null, the nested annotation's members are not read; otherwise
            // they are read with the interface as their type.
            this.b(
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(nestedClass),
                methodName
            )?.readAnnotationArguments(
                value as Annotation,
                nestedClass
            )
        } else {
            if (!valueClass.isArray) {
                // Reached by a non-array value of any type the branches above do not cover; the
                // message carries both the class and the value.
                throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + value)
            }

            // A null array visitor skips the elements. Otherwise the array is closed once all its
            // elements have been passed.
            this.f(methodName)?.let { arrayVisitor ->

                val componentType = valueClass.componentType
                // componentType is the declared element type, so an empty array still picks its
                // branch and only the closing call runs.
                when {
                    componentType.isEnum -> {
                        // One id serves every entry, and it is taken from the declared enum type
                        // rather than from each element's class.
                        val enumClassId =
                            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(componentType)
                        for (enumValue in value as Array<*>) {
                            arrayVisitor.d(
                                enumClassId, kotlin.reflect.jvm.internal.impl.name.g.e(
                                    (enumValue as Enum<*>).name
                                )
                            )
                        }
                    }
                    componentType == Class::class.java -> {
                        (value as Array<*>).forEach { throwable ->
                            arrayVisitor.e((throwable as Class<*>).toClassId())
                        }
                    }
                    // The id comes from the declared annotation type, once per element, and a null
                    // result skips that element's members.
                    Annotation::class.java.isAssignableFrom(componentType) -> {
                        (value as Array<*>).forEach { throwable ->
                            arrayVisitor.b(
                                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(componentType)
                            )?.readAnnotationArguments(
                                throwable as Annotation,
                                componentType
                            )
                        }
                    }
                    else -> {
                        // Elements of any other type are passed one by one, unconverted.
                        for (obj in value as Array<*>) {
                            arrayVisitor.c(obj)
                        }
                    }
                }
                arrayVisitor.a()
            }
        }
    }
    // Closed once, after all members, even when the annotation declares none.
    this.a()
}

/**
 * Re-resolves the icon's tint for the layout's and the button's current states together. Unlike
 * applyIconTint, it never touches the tint mode and ignores lists that are not stateful. It also
 * sets the wrapped drawable on the button every time it acts.
 */
fun applyStatefulTint(
    layout: com.google.android.material.textfield.TextInputLayout,
    button: CheckableImageButton,
    colors: android.content.res.ColorStateList?
) {
    var drawable = button.drawable
    // It acts only for a non-null drawable and a stateful colour list. In every other case the
    // button is left unchanged.
    if (button.drawable != null && colors != null && colors.isStateful) {
        val layoutState = layout.drawableState
        val buttonState = button.drawableState
        val combined = layoutState.copyOf(layoutState.size + buttonState.size)
        System.arraycopy(buttonState, 0, combined, layoutState.size, buttonState.size)
        val color = colors.getColorForState(combined, colors.defaultColor)
        drawable = DrawableCompat.wrap(drawable!!).mutate()
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
        button.setImageDrawable(drawable)
    }
}

/**
 * Sets the button's focus, click, press and long-click flags from its listeners. Clicks are read
 * from the button itself and long clicks only from listener, so a null listener turns long
 * clicking off even when the button had a listener before.
 */
fun updateClickableState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
    val clickable = ViewCompat.hasOnClickListeners(button)
    val hasLongClick = listener != null
    // The view is focusable if it has either listener, but clickable and pressable follow only
    // click listeners. The accessibility importance follows focusability.
    val focusable = clickable || hasLongClick

    button.isFocusable = focusable
    button.isClickable = clickable
    button.setPressable(clickable)
    button.isLongClickable = hasLongClick

    ViewCompat.setImportantForAccessibility(
        button,
        if (focusable)
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        else
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    )
}

/**
 * Copies the ad configuration's watermark into the request's extra-info map under
 * "admob_watermark" when both str and the watermark are non-empty; otherwise the request is left
 * as it was.
 */
fun addAdmobWatermark(request: PAGRequest, str: String?, mediationAdConfiguration: MediationAdConfiguration): Unit {
    // TextUtils.isEmpty treats null as empty. str is only checked and not stored.
    if (TextUtils.isEmpty(str)) {
        return
    }
    val watermark = mediationAdConfiguration.watermark
    if (TextUtils.isEmpty(watermark)) {
        return
    }
    var extraInfo = request.extraInfo
    if (extraInfo == null) {
        // An existing map is reused and its watermark entry overwritten. A new map is created only
        // when there is none.
        extraInfo = HashMap()
    }
    extraInfo["admob_watermark"] = watermark
    // Setting the map back is what attaches a newly created map to the request.
    request.extraInfo = extraInfo
}
