// Library code that R8 merged into WeatherDrawUtils.kt (kotlin-reflect descriptor helpers, Balloon's
// VectorTextView drawables): it cannot compile against the published libraries and no app code calls it,
// so it stays out of the build.
package com.zentelin.launcherios.widget.W_weather.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentelin.launcherios.utils.DeviceUtils
import com.zentelin.launcherios.widget.W_weather.item.Daily
import com.zentelin.launcherios.widget.W_weather.item.Hourly
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather
import com.zentelin.launcherios.widget.W_weather.item.Temp
import com.zentelin.launcherios.widget.W_weather.item.Weather

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.net.URL
import java.util.Calendar

import kotlin.collections.r_2
import kotlin.collections.t_2
import kotlin.reflect.jvm.internal.calls.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.i_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.u_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.a0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.name.g
import kotlin.reflect.jvm.internal.impl.renderer.m_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.b1_2
import kotlin.reflect.jvm.internal.impl.types.c1_2
import kotlin.reflect.jvm.internal.impl.types.d1_2
import kotlin.reflect.jvm.internal.impl.types.f0_2
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.s0_2
import kotlin.reflect.jvm.internal.impl.types.t0_2
import kotlin.reflect.jvm.internal.impl.types.v_2
import kotlin.reflect.jvm.internal.impl.types.z0_2

import classfinder.RuntimeClassFinder
import jvmmetadata.MetadataVersionInfo
import v7.WidgetRenderUtils
import support.SupportFunctions
import app.task.TaskDispatcher
import textdrawable.TextDrawableParams
import weatheranim.BackgroundWidgetView

/**
 * Joins the names in list order. An empty list gives an empty string, and a single name gives
 * renderName's text for it with no dot.
 */
fun renderNameList(names: List<g>): String {
    val builder = StringBuilder()
    for (name in names) {
        // Segments are joined with dots and each one is escaped separately, so a single quoted
        // segment gives a result like a.`b c`.d.
        if (builder.length > 0) {
            builder.append(".")
        }
        // A segment whose own text holds a dot is backquoted by renderName, so it stays distinct
        // from two separate segments.
        builder.append(renderName(name))
    }
    return builder.toString()
}

/**
 * Returns one rendering built from foldedPrefix and the lower remainder, or null when the check or
 * the comparison of the remainders fails.
 */
fun foldPrefixes(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String
): String? {
    // When both renderings pass the n_2.w1 check against their prefixes, the remainders decide the
    // result. Equal remainders give the folded form, remainders that differ only in nullability
    // add "!", and anything else gives null.
    if (kotlin.text.n_2.w1(lowerRendered, lowerPrefix, false) && kotlin.text.n_2.w1(upperRendered, upperPrefix, false)) {
        // Each remainder is its rendering with its prefix's length cut off the front. Take
        // lowerRendered "MutableList<T>", lowerPrefix "Mutable", upperRendered "List<T>",
        // upperPrefix "" and foldedPrefix "(Mutable)". Both remainders are "List<T>", so once the
        // check passes the result is "(Mutable)List<T>".
        val lowerRest = lowerRendered.substring(lowerPrefix.length)
        val upperRest = upperRendered.substring(upperPrefix.length)
        // folded uses only the lower remainder. The upper remainder decides only whether there is
        // a result and whether "!" follows.
        val folded = foldedPrefix + lowerRest
        if (lowerRest == upperRest) {
            return folded
        }
        if (differsOnlyInNullability(lowerRest, upperRest)) {
            return folded + "!"
        }
    }
    return null
}

/**
 * Looks in the package scope of e() first. On a miss, it recursively resolves e() itself as a
 * class and looks the short name up in that class's G() result. Each level works on the e() of the
 * level before, until d() holds and null comes back.
 */
fun resolveClassByFqName(module: y_2, fqName: kotlin.reflect.jvm.internal.impl.name.c_2): f? {
    val location = NoLookupLocation.FROM_BUILTINS
    // This check ends the recursion on parent names with null.
    if (fqName.d()) {
        return null
    }
    val parentFqName = fqName.e()
    // The cast throws ClassCastException if the module returns another package view type.
    val packageScope = (module.Y(parentFqName) as kotlin.reflect.jvm.internal.impl.descriptors.impl.y_2).i
    val shortName = fqName.f()
    // The package-level lookup and the nested lookup both pass FROM_BUILTINS as the location.
    val classifier = packageScope.b(shortName, location)
    val classDescriptor = classifier as? f
    if (classDescriptor != null) {
        return classDescriptor
    }
    // Not a top-level class: look it up as a nested class of the parent
    val outerClass = resolveClassByFqName(module, fqName.e())
    val nestedClassifier = outerClass?.G()?.b(fqName.f(), location)
    return nestedClassifier as? f
}

/**
 * Both branches do the same work and differ only in where the sibling list comes from:
 * container.c().parameters for i_2 and container.typeParameters for u_2. Any other container
 * throws IllegalArgumentException before anything is built.
 */
fun buildStarProjectionType(typeParameter: v0_2): v_2 {
    val container = typeParameter.e_3()
    val result: v_2
    // Only i_2 and u_2 containers are supported. The type constructors of every sibling parameter
    // are replaced in the bound chosen by kotlin.collections.v_2.y1.
    if (container is i_2) {
        val parameters = container.c().parameters
        // typeConstructors is filled in parameter order, so its i-th entry belongs to the i-th
        // sibling, the given parameter included.
        val typeConstructors = ArrayList<s0_2>(r_2.j1(parameters))
        for (parameter in parameters) {
            typeConstructors.add(parameter.c())
        }
        result = starProjectionFromBounds(
            typeConstructors,
            typeParameter.upperBounds,
            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.e(typeParameter)
        )
    } else {
        if (container !is u_2) {
            throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
        }
        val parameters = container.typeParameters
        val typeConstructors = ArrayList<s0_2>(r_2.j1(parameters))
        for (parameter in parameters) {
            typeConstructors.add(parameter.c())
        }
        result = starProjectionFromBounds(
            typeConstructors,
            typeParameter.upperBounds,
            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.e(typeParameter)
        )
    }
    return result
}

/**
 * wereChanged is passed as null, so this variant never reports whether a bound changed. result
 * still receives every new descriptor before the AssertionError can be thrown.
 */
fun substituteTypeParameters(
    typeParameters: List<v0_2>,
    originalSubstitution: c1_2,
    newContainingDeclaration: k_2,
    result: MutableList<v0_2>
): d1_2 {
    // This is the variant that must succeed. A null from the substitution becomes an
    // AssertionError rather than a null return.
    return substituteTypeParametersOrNull(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
        ?: throw AssertionError("Substitution failed")
}

/**
 * Returns the substitutor over originalSubstitution and the new parameter mapping, and appends the
 * new descriptors to result in input order. Indexes start from 0 whatever result already holds.
 */
fun substituteTypeParametersOrNull(
    typeParameters: List<v0_2>,
    originalSubstitution: c1_2,
    newContainingDeclaration: k_2,
    result: MutableList<v0_2>,
    wereChanged: BooleanArray?
): d1_2? {
    // typeConstructorSubstitutions maps each old type constructor to a z0_2 over the new
    // descriptor's h(). substitutedParameters maps each old descriptor to its new one for the
    // second pass.
    val typeConstructorSubstitutions = HashMap<s0_2, z0_2>()
    val substitutedParameters = HashMap<v0_2, j_2>()
    var index = 0
    // First pass: create every replacement descriptor and map each old type constructor to it
    // before any bound is substituted. The new descriptor keeps its position in the list as its
    // index.
    for (descriptor in typeParameters) {
        val substituted = u0_2.v0(
            newContainingDeclaration,
            descriptor.annotations,
            descriptor.m(),
            descriptor.q(),
            descriptor.name,
            index,
            descriptor.B()
        )
        typeConstructorSubstitutions[descriptor.c()] = z0_2(substituted.h())
        substitutedParameters[descriptor] = substituted
        result.add(substituted)
        index++
    }
    kotlin.reflect.jvm.internal.impl.types.u0_2.b_3
    val substitution = t0_2(typeConstructorSubstitutions, false)
    // Both substitutors share the new parameter mapping. substitutor wraps originalSubstitution as
    // given and is the one returned, while boundsSubstitutor wraps b1_2(originalSubstitution).
    val substitutor = d1_2.f(originalSubstitution, substitution)
    val boundsSubstitutor = d1_2.f(b1_2(originalSubstitution), substitution)
    // Second pass: every new descriptor already exists and is mapped, so a bound that names a
    // sibling parameter (such as U : T) is rewritten to point at the new sibling and not the old
    // one.
    for (descriptor in typeParameters) {
        val substituted = substitutedParameters[descriptor] as u0_2
        for (upperBound in descriptor.upperBounds) {
            val classifier = upperBound.v0().c()
            // A bound whose classifier is a type parameter may use the substitutor that includes
            // originalSubstitution as given. All other bounds use the one built from
            // b1_2(originalSubstitution).
            val chosenSubstitutor = if (classifier is v0_2) {
                if (kotlin.reflect.jvm.internal.impl.types.typeUtil.a.j(classifier, null, 6)) substitutor else boundsSubstitutor
            } else {
                boundsSubstitutor
            }
            // If any bound cannot be substituted, null is returned at once. By then every new
            // descriptor has already been added to result, and earlier ones may already have their
            // bounds.
            val substitutedBound = chosenSubstitutor.j(upperBound, Variance.OUT_VARIANCE) ?: return null
            // wereChanged[0] is only ever set to true, never reset, so the caller must pass it in
            // as false. Changed means the bound is a different instance, not that it is unequal.
            if (substitutedBound !== upperBound && wereChanged != null) {
                wereChanged[0] = true
            }
            if (substituted.o) {
                throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.x0())
            }
            // A bound that shouldSkipUpperBound accepts is left out of n, yet it has already
            // counted toward wereChanged.
            if (SupportFunctions.shouldSkipUpperBound(substitutedBound)) {
                continue
            }
            substituted.n.add(substitutedBound)
        }
        if (substituted.o) {
            throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.x0())
        }
        // Each new descriptor takes its bounds exactly once. Setting o marks it finished, and any
        // later attempt to add bounds throws IllegalStateException.
        substituted.o = true
    }
    // This return is reached only after every new descriptor has its bounds and o set, so a
    // non-null result means result holds finished parameters.
    return substitutor
}

/**
 * && binds tighter than ||, so the n1 check guards only the second form. For lower "List<A>" and
 * upper "(List<A>)?", the third form gives true.
 */
fun differsOnlyInNullability(lower: String, upper: String): Boolean {
    // Three forms count as the same apart from nullability. The first is upper with the n_2.u1
    // rewrite of "?". The second is "String" versus "String?", which also needs n_2.n1 to hold.
    // The third is "A -> B" versus "(A -> B)?".
    return lower == kotlin.text.n_2.u1(upper, "?", "") ||
        kotlin.text.n_2.n1(upper, "?") && lower + "?" == upper ||
        "($lower)?" == upper
}

/**
 * Resolves one width, one height and one tint for all four sides. Each side comes from its
 * drawable or, failing that, its resource. A side with neither is set to null and so cleared.
 */
fun applyVectorDrawables(view: TextView, vectorTextViewParams: TextDrawableParams) {
    val iconSizeRes = vectorTextViewParams.iconSizeRes
    // Height falls back from the explicit pixel value to its own resource and then to the shared
    // size resource. With none set it stays null, and resize receives null.
    val iconHeight = vectorTextViewParams.iconHeight
        ?: vectorTextViewParams.iconHeightRes?.let { view.context.resources.getDimensionPixelSize(it) }
        ?: iconSizeRes?.let { view.context.resources.getDimensionPixelSize(it) }
    val iconWidth = vectorTextViewParams.iconWidth
        ?: vectorTextViewParams.iconWidthRes?.let { view.context.resources.getDimensionPixelSize(it) }
        ?: iconSizeRes?.let { view.context.resources.getDimensionPixelSize(it) }
    // The same tintColor, null included, is handed to tint for every side.
    val tintColor = vectorTextViewParams.tintColor

    val startSource = vectorTextViewParams.drawableStart
        ?: vectorTextViewParams.drawableStartRes?.let { AppCompatResources.getDrawable(view.context, it) }
    val drawableStart: Drawable? = startSource?.let {
        // also returns the drawable that resize produced, so that drawable, after tint, becomes
        // the side's drawable rather than the source.
        WidgetRenderUtils.resize(it, view.context, iconWidth, iconHeight).also { resized -> WidgetRenderUtils.tint(resized, tintColor) }
    }

    val endSource = vectorTextViewParams.drawableEnd
        ?: vectorTextViewParams.drawableEndRes?.let { AppCompatResources.getDrawable(view.context, it) }
    val drawableEnd: Drawable? = endSource?.let {
        WidgetRenderUtils.resize(it, view.context, iconWidth, iconHeight).also { resized -> WidgetRenderUtils.tint(resized, tintColor) }
    }

    val bottomSource = vectorTextViewParams.drawableBottom
        ?: vectorTextViewParams.drawableBottomRes?.let { AppCompatResources.getDrawable(view.context, it) }
    val drawableBottom: Drawable? = bottomSource?.let {
        WidgetRenderUtils.resize(it, view.context, iconWidth, iconHeight).also { resized -> WidgetRenderUtils.tint(resized, tintColor) }
    }

    val topSource = vectorTextViewParams.drawableTop
        ?: vectorTextViewParams.drawableTopRes?.let { AppCompatResources.getDrawable(view.context, it) }
    val drawableTop: Drawable? = topSource?.let {
        WidgetRenderUtils.resize(it, view.context, iconWidth, iconHeight).also { resized -> WidgetRenderUtils.tint(resized, tintColor) }
    }

    // In right-to-left layouts start and end swap sides
    if (vectorTextViewParams.isRtlLayout) {
        // The setter takes left, top, right, bottom, so here end is placed on the left and start
        // on the right.
        view.setCompoundDrawablesWithIntrinsicBounds(drawableEnd, drawableTop, drawableStart, drawableBottom)
    } else {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)
    }

    // compoundDrawablePadding is read before the resource, so an explicit 0 still wins over a
    // resource.
    val padding = vectorTextViewParams.compoundDrawablePadding
    // An explicit padding wins over the resource. If neither is set, the view keeps its current
    // padding.
    if (padding != null) {
        view.compoundDrawablePadding = padding
    } else {
        val paddingRes = vectorTextViewParams.compoundDrawablePaddingRes
        if (paddingRes != null) {
            view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(paddingRes)
        }
    }
    // This is assigned on every call, so it replaces any earlier description.
    view.contentDescription = vectorTextViewParams.contentDescription
}

/**
 * Casts the bound that kotlin.collections.v_2.y1 picks from upperBounds to v_2. It then
 * substitutes into that bound, at OUT variance, through a substitutor built from f0_2 over
 * typeConstructors.
 */
fun starProjectionFromBounds(
    typeConstructors: ArrayList<s0_2>,
    upperBounds: List<v_2>,
    builtIns: kotlin.reflect.jvm.internal.impl.builtins.j_2
): v_2 {
    val substituted = d1_2.e(f0_2(typeConstructors)).j(kotlin.collections.v_2.y1(upperBounds) as v_2, Variance.OUT_VARIANCE)
    // If the substitution yields null, builtIns.m() is used instead.
    return substituted ?: builtIns.m()
}

/**
 * (null, 3) gives -1, (3, null) gives 1, and (2, 5) gives 2.compareTo(5), a negative number. Used
 * as a comparator, it puts nulls first.
 */
fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
    // Identity comes first, so two nulls compare equal. Otherwise null sorts before any value.
    if (first === second) {
        return 0
    }
    if (first == null) {
        return -1
    }
    if (second == null) {
        return 1
    }
    return first.compareTo(second)
}

/**
 * Both empty gives second, first empty gives second, and second empty gives first. Only two
 * non-empty sets get a new k_2, with first as its first argument.
 */
fun composeAnnotations(
    first: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2,
    second: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2
): kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2 {
    var composed = first
    // An empty side returns the other side unchanged. Only two non-empty sets are combined through
    // k_2.
    if (first.isEmpty()) {
        composed = second
    } else if (!second.isEmpty()) {
        composed = kotlin.reflect.jvm.internal.impl.descriptors.annotations.k_2(first, second)
    }
    return composed
}

/**
 * Because the when is on an Int, the else branch is required. A fourth Variance constant would
 * reach it and throw at run time rather than fail to compile.
 */
fun toTypeVariance(variance: Variance): TypeVariance {
    // This maps by declaration position, not by name, so reordering the Variance constants would
    // silently change the result.
    return when (variance.ordinal) {
        0 -> TypeVariance.INV
        1 -> TypeVariance.IN
        2 -> TypeVariance.OUT
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Builds one w0_2 owned by newOwner for each pair from kotlin.collections.v_2.d2(newTypes,
 * oldValueParameters). The type comes from the pair's first item and everything else from its
 * second.
 */
fun copyValueParameters(
    newTypes: ArrayList<v_2>,
    oldValueParameters: Collection<y0_2>,
    newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b
): ArrayList<w0_2> {
    newTypes.size
    oldValueParameters.size
    val pairs = kotlin.collections.v_2.d2(newTypes, oldValueParameters)
    // Every old parameter must be a w0_2, or the casts below throw ClassCastException.
    val result = ArrayList<w0_2>(r_2.j1(pairs))
    // Each new parameter keeps the old index, annotations, name, default flag, crossinline and
    // noinline flags, and source. Only the owner and type change.
    for (pair in pairs) {
        val newType = pair.first as v_2
        val oldParameter = pair.second as y0_2
        val oldParameterImpl = oldParameter as w0_2
        // The index comes from the old parameter, not from the pair's position, so a copy keeps
        // the old numbering.
        val index = oldParameterImpl.h
        val annotations = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b).annotations
        val name = (oldParameter as o_2).name
        val declaresDefaultValue = oldParameterImpl.q0()
        val isCrossinline = oldParameterImpl.j
        val isNoinline = oldParameterImpl.k
        // A vararg element type is rebuilt from the new type only when the old parameter had one.
        val varargElementType = if (oldParameterImpl.l != null) {
            // The vararg element type is computed from newType through the new owner's
            // c_2.j(...).d().f(...), never copied from the old parameter.
            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.j(newOwner).d().f(newType)
        } else {
            null
        }
        val source = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2).source
        result.add(
            w0_2(newOwner, null, index, annotations, name, newType, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source)
        )
    }
    return result
}

/**
 * Any finder other than a RuntimeClassFinder fails the cast with ClassCastException before a
 * lookup is made.
 */
fun findKotlinClass(
    finder: w_2,
    classId: kotlin.reflect.jvm.internal.impl.name.b,
    jvmMetadataVersion: MetadataVersionInfo
): a0_2? {
    // The finder must be a RuntimeClassFinder. The result is null when nothing matches.
    val found: kotlin.reflect.jvm.internal.impl.load.kotlin.v_2? = (finder as RuntimeClassFinder).a(classId, jvmMetadataVersion)
    return found?.c
}

/**
 * Passes each scope's names and the shared HashSet to t_2.n1, and a HashSet holds each name once.
 * With no scopes the result is an empty set, not null.
 */
fun collectNames(scopes: Iterable<kotlin.reflect.jvm.internal.impl.resolve.scopes.n_2>): HashSet<g>? {
    val names = HashSet<g>()
    for (scope in scopes) {
        // A scope that cannot list its names makes the whole result unknown
        val scopeNames = scope.f() ?: return null
        t_2.n1(scopeNames, names)
    }
    return names
}

/**
 * The result is the size of the list that caller.a() returns, which is 0 when that list is empty.
 */
fun callerArity(caller: e_2): Int {
    return caller.a().size
}

/**
 * If b1_2.c finds nothing, the result is null. Otherwise propertyImpl.l.value is cast to a
 * nullable Field: a null value also gives null, and a value of another type throws
 * ClassCastException.
 */
fun javaFieldOf(property: kotlin.reflect.w_2): Field? {
    val propertyImpl = kotlin.reflect.jvm.internal.b1_2.c(property)
    return if (propertyImpl != null) propertyImpl.l.value as Field? else null
}

/**
 * No impl, no caller and no member each give null through the safe calls.
 */
fun javaMethodOf(function: kotlin.reflect.f): Method? {
    val functionImpl = kotlin.reflect.jvm.internal.b1_2.a(function)
    val caller = functionImpl?.f()
    val member: Member? = caller?.b()
    // This is null when the caller's member is a constructor rather than a method.
    return member as? Method
}

/**
 * One superclass is followed per level. Take A whose qualifying supertype is B, and B's is C: if B
 * has no s_2 static scope, the search moves to C and returns C's scope if that is an s_2, and so
 * on up the chain. A class with no qualifying supertype ends the search with null.
 */
fun findParentStaticScope(classDescriptor: f): s_2? {
    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.a_4
    var superClass: f? = null
    // Supertypes that fail j_2.x are skipped, and so are any that are neither CLASS nor
    // ENUM_CLASS. Only the first supertype that qualifies is followed.
    for (supertype in classDescriptor.h().v0().b()) {
        if (kotlin.reflect.jvm.internal.impl.builtins.j_2.x(supertype)) {
            continue
        }
        val classifier = supertype.v0().c()
        if (kotlin.reflect.jvm.internal.impl.resolve.d_2.n(classifier, ClassKind.CLASS)
            || kotlin.reflect.jvm.internal.impl.resolve.d_2.n(classifier, ClassKind.ENUM_CLASS)) {
            // A classifier that passes the ClassKind check is cast to f, which throws
            // ClassCastException if it is not one.
            superClass = classifier as f
            break
        }
    }
    if (superClass == null) {
        return null
    }
    val staticScope = superClass.Z() as? s_2
    // The search keeps climbing the superclass chain until a static scope of type s_2 turns up or
    // there is no further superclass.
    return staticScope ?: findParentStaticScope(superClass)
}

/**
 * Take D inside C inside B, where B's container is a d0_2. C's container is B, not a d0_2, so the
 * call recurses on C. There, B is returned if it is an h_2, and null if it is not.
 */
fun findTopLevelClassifier(declaration: k_2): h_2? {
    val container = declaration.e_3()
    var classifier: h_2? = null
    // The result is the container whose own container is a d0_2, and only if that container is an
    // h_2. It is never the declaration itself, and it is null when the declaration is a d0_2 or
    // has no container.
    if (container != null && declaration !is d0_2) {
        if (container.e_3() !is d0_2) {
            classifier = findTopLevelClassifier(container)
        } else if (container is h_2) {
            classifier = container
        }
    }
    return classifier
}

/**
 * "foo_1" comes back plain and "my name" comes back as `my name`. Any string listed in m_2.a is
 * backquoted however it is spelled.
 */
fun renderName(name: g): String {
    val asString = name.b()
    // Keywords and names with characters other than letters, digits and '_' are backquoted
    if (!m_2.a.contains(asString)) {
        var i = 0
        while (true) {
            if (i >= asString.length) {
                return name.b()
            }
            val charAt = asString[i]
            // Character.isLetterOrDigit accepts Unicode letters, so a name such as "été" stays
            // plain. The first character that is not a letter, digit or '_' ends the scan.
            if (!Character.isLetterOrDigit(charAt) && charAt != '_') {
                break
            }
            i++
        }
    }
    return "`" + name.b() + "`"
}
