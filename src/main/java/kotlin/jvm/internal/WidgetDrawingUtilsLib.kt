// Library code that R8 merged into WidgetDrawingUtils.kt (Glide's registry factory, Play Billing's purchase-list
// check, kotlin's collection toArray, Material's motion easing, flask's checker shader and paint holder, the GMA
// event relays): it cannot compile against the published libraries and no app code calls it, so it stays out.
@file:JvmName("h_2")

package kotlin.jvm.internal

import android.animation.TimeInterpolator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import androidx.core.graphics.PathParser
import androidx.core.graphics.toColorInt
import androidx.core.view.animation.PathInterpolatorCompat

import animation.AnimatedImage
import animation.ByteBufferAnimationDecoder
import animation.StreamAnimationDecoder
import battery.BatteryStatus
import app.task.BillingResult
import billing.BillingResults
import app.dynamic.settings.CallbackAdapter
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.bumptech.glide.load.resource.bitmap.f0_2
import com.bumptech.glide.load.resource.bitmap.p_2
import com.bumptech.glide.load.resource.bitmap.t_2
import com.google.android.gms.internal.play_billing.zzb
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.utils.LabelSimilarityScorer
import com.zentelin.launcherios.utils.LauncherUtils
import content.UriLoaderFactory
import decoder.ResourceDecoder
import dispatch.EventDispatchers
import drawable.AnimatedDrawableDecoder
import drawable.UriDrawableDecoder
import entry.EncoderEntry
import event.Event
import frame.FrameSource
import holder.ValueHolder
import listener.AdViewListener
import loader.AssetLoaderFactory
import loader.CancellationToken2
import loader.ContentLoaderFactory
import loader.FileLoaderFactory
import loader.PassThroughLoaderFactory
import loader.ResourceLoaderFactory
import theme.ThemeAttrs

import info.debatty.java.stringsimilarity.JaroWinkler

import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Locale

import kotlin.math.min

/**
 * Draws a 2 by 2 checkerboard into a square bitmap and wraps it in a repeating shader. The
 * argument is used as the bitmap's side in pixels as given, with no density conversion; for
 * example, 20 gives a 20 px bitmap of four 10 px cells.
 */
fun createCheckerShader(tileSizeInDp: Int): BitmapShader {
    // Rounds down to an even size with a minimum of 8, e.g. 13 gives 12 and 5 gives 8.
    val size = Math.max(8, tileSizeInDp / 2 * 2)
    // One paint serves all four cells, its color set before each draw; the cast needs the holder's
    // value to be a Paint.
    val paint = createEmptyHolder().value as Paint
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Because size is even, half of it is exact, so the cells cover the bitmap edge to edge: for
    // 12, each axis is split into 0 to 6 and 6 to 12.
    val rectSize: Int = Math.round((size.toFloat()) / 2.toFloat())
    var i = 0
    // i steps across and j steps down, so cell (i, j) has its top-left corner at (i * rectSize, j
    // * rectSize).
    while (i < 2) {
        var j = 0
        while (j < 2) {
            // Cells with an even i + j are white, so the two white squares lie on one diagonal.
            // REPEAT tiles this 2 by 2 cell across any area.
            if ((i + j) % 2 == 0) {
                paint.color = Color.WHITE
            } else {
                paint.color = -3092272
            }
            canvas.drawRect((i * rectSize).toFloat(), (j * rectSize).toFloat(), ((i + 1) * rectSize).toFloat(), ((j + 1) * rectSize).toFloat(), paint)
            j += 1
        }
        i += 1
    }
    return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
}


/**
 * Shared zero-length result for empty input. Every empty call gets this same instance back.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

// Builds the image loading registry with its decoders, encoders, model loaders and transcoders.
fun buildGlideRegistry(builder: com.bumptech.glide.b, modules: List<*>): com.bumptech.glide.h_2 {
    // The builder and context values read here are reused by many registrations below; the same
    // arrayPool and bitmapPool go to several decoders and encoders.
    val bitmapPool = builder.c
    val glideContext = builder.e
    val context2 = glideContext.applicationContext
    val options = glideContext.h
    val registry = com.bumptech.glide.h_2()
    val arrayPool = builder.f
    // The SDK level and build fingerprint are read once, and every API-level and robolectric test
    // below uses these copies.
    val edn = Build.VERSION.SDK_INT
    val str = Build.FINGERPRINT
    val resources: Resources = context2.resources
    val headerParser = com.bumptech.glide.load.resource.bitmap.l_2()
    val headerParsers = registry.g
    // Additions to the shared parser lists are made while holding that list's lock.
    synchronized(headerParsers) { headerParsers.items.add(headerParser) }
    // The second parser is added only on API 27 and above.
    if (edn >= 27) {
        val exifParser = t_2()
        val exifParsers = registry.g
        synchronized(exifParsers) { exifParsers.items.add(exifParser) }
    }
    // parserList is passed to the animation decoders built here and in the API 28 block, so they
    // share one list; the downsampler takes its list from a second call.
    val parserList = registry.d()
    val animationBufferDecoder = ByteBufferAnimationDecoder(context2, parserList, bitmapPool, arrayPool)
    val parcelDecoder = f0_2(bitmapPool, com.google.common.reflect.j_2(19))
    val downsampler = p_2(registry.d(), resources.displayMetrics, bitmapPool, arrayPool)
    // These are declared without a value so that the branch below can assign them; Kotlin's
    // definite assignment check makes both branches set both.
    val streamDecoder: ResourceDecoder
    val bufferDecoder: ResourceDecoder
    // Both bitmap decoders switch together. On API 28 and above with that option present, they use
    // the alternative pair; otherwise both are built on the shared downsampler.
    if (edn >= 28 && options.a.containsKey(com.bumptech.glide.c_2::class.java)) {
        streamDecoder = com.bumptech.glide.load.resource.bitmap.g(1)
        bufferDecoder = com.bumptech.glide.load.resource.bitmap.g(0)
    } else {
        bufferDecoder = com.bumptech.glide.load.resource.bitmap.f(downsampler, 0)
        streamDecoder = com.bumptech.glide.load.resource.bitmap.a(2, downsampler, arrayPool)
    }
    if (edn >= 28) {
        // Both animated drawable calls use the same decoder class, told apart by its last
        // argument: one for InputStream sources, one for ByteBuffer.
        registry.c(AnimatedDrawableDecoder(com.airbnb.lottie.parser.moshi.a(16, parserList, arrayPool), 1), InputStream::class.java, Drawable::class.java, "Animation")
        registry.c(AnimatedDrawableDecoder(com.airbnb.lottie.parser.moshi.a(16, parserList, arrayPool), 0), ByteBuffer::class.java, Drawable::class.java, "Animation")
    }
    val uriDrawableDecoder = UriDrawableDecoder(context2)
    val bitmapEncoder = com.bumptech.glide.load.resource.bitmap.b(arrayPool)
    // These two are shared: bitmapBytesTranscoder is passed again with the Drawable-to-bytes pair
    // near the end, and animationBytesTranscoder serves both that pair and AnimatedImage.
    val bitmapBytesTranscoder = CallbackAdapter(2)
    val animationBytesTranscoder = AdViewListener(21)
    val contentResolver = context2.contentResolver
    val bufferEncoder = AdViewListener(13)
    val bufferEncoders = registry.b
    // bufferEncoders and streamEncoders come from the same registry field, and each addition takes
    // that list's lock.
    synchronized(bufferEncoders) { bufferEncoders.items.add(EncoderEntry(ByteBuffer::class.java, bufferEncoder)) }
    val streamEncoder = ValueHolder(arrayPool, 13)
    val streamEncoders = registry.b
    synchronized(streamEncoders) { streamEncoders.items.add(EncoderEntry(InputStream::class.java, streamEncoder)) }
    // The decoder pair chosen above feeds both these Bitmap calls and the BitmapDrawable wrappers
    // below, so a change of branch changes both outputs.
    registry.c(bufferDecoder, ByteBuffer::class.java, Bitmap::class.java, "Bitmap")
    registry.c(streamDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
    // This step is skipped when the build fingerprint is "robolectric", as it is under the
    // Robolectric test runtime.
    if (!"robolectric".equals(str)) {
        registry.c(com.bumptech.glide.load.resource.bitmap.f(downsampler, 1), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    }
    registry.c(f0_2(bitmapPool, AdViewListener(null)), AssetFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    registry.c(parcelDecoder, ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    registry.a(Bitmap::class.java, Bitmap::class.java, PassThroughLoaderFactory.instance)
    registry.c(b0_2(0), Bitmap::class.java, Bitmap::class.java, "Bitmap")
    registry.b(Bitmap::class.java, bitmapEncoder)
    registry.c(com.bumptech.glide.load.resource.bitmap.a(resources, bufferDecoder), ByteBuffer::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    registry.c(com.bumptech.glide.load.resource.bitmap.a(resources, streamDecoder), InputStream::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    registry.c(com.bumptech.glide.load.resource.bitmap.a(resources, parcelDecoder), ParcelFileDescriptor::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    registry.b(BitmapDrawable::class.java, com.airbnb.lottie.parser.moshi.a(14, bitmapPool, bitmapEncoder))
    // animationBufferDecoder is passed directly for ByteBuffer and is also wrapped in the stream
    // decoder for InputStream, so both sources reach one decoder.
    registry.c(StreamAnimationDecoder(parserList, animationBufferDecoder, arrayPool), InputStream::class.java, AnimatedImage::class.java, "Animation")
    registry.c(animationBufferDecoder, ByteBuffer::class.java, AnimatedImage::class.java, "Animation")
    registry.b(AnimatedImage::class.java, com.google.common.reflect.j_2(20))
    registry.a(FrameSource::class.java, FrameSource::class.java, PassThroughLoaderFactory.instance)
    registry.c(com.bumptech.glide.load.resource.bitmap.c_2(bitmapPool), FrameSource::class.java, Bitmap::class.java, "Bitmap")
    registry.c(uriDrawableDecoder, Uri::class.java, Drawable::class.java, "legacy_append")
    registry.c(com.bumptech.glide.load.resource.bitmap.a(1, uriDrawableDecoder, bitmapPool), Uri::class.java, Bitmap::class.java, "legacy_append")
    registry.g(com.bumptech.glide.load.data.h_2(2))
    registry.a(File::class.java, ByteBuffer::class.java, com.google.common.reflect.j_2(13))
    registry.a(File::class.java, InputStream::class.java, FileLoaderFactory(1))
    registry.c(b0_2(2), File::class.java, File::class.java, "legacy_append")
    registry.a(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(0))
    registry.a(File::class.java, File::class.java, PassThroughLoaderFactory.instance)
    registry.g(com.bumptech.glide.load.data.m_2(arrayPool))
    // The same fingerprint test as above guards a second call.
    if (!"robolectric".equals(str)) {
        registry.g(com.bumptech.glide.load.data.h_2(1))
    }
    val streamLoader = com.airbnb.lottie.c_2(context2, 3)
    val descriptorLoader = com.airbnb.lottie.c_2(context2, 1)
    val drawableLoader = com.airbnb.lottie.c_2(context2, 2)
    // Each loader is registered for both the primitive int class and the boxed Integer class,
    // because ids can arrive typed as either.
    registry.a(Int::class.java, InputStream::class.java, streamLoader)
    registry.a(Int::class.javaObjectType, InputStream::class.java, streamLoader)
    registry.a(Int::class.java, AssetFileDescriptor::class.java, descriptorLoader)
    registry.a(Int::class.javaObjectType, AssetFileDescriptor::class.java, descriptorLoader)
    registry.a(Int::class.java, Drawable::class.java, drawableLoader)
    registry.a(Int::class.javaObjectType, Drawable::class.java, drawableLoader)
    registry.a(Uri::class.java, InputStream::class.java, com.airbnb.lottie.c_2(context2, 6))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, com.airbnb.lottie.c_2(context2, 5))
    val resourceUriLoader = ResourceLoaderFactory(resources, 2)
    val resourceDescriptorLoader = ResourceLoaderFactory(resources, 0)
    val resourceStreamLoader = ResourceLoaderFactory(resources, 1)
    // The resource loaders repeat the int and Integer pairing, boxed first this time; each pair
    // shares one factory instance.
    registry.a(Int::class.javaObjectType, Uri::class.java, resourceUriLoader)
    registry.a(Int::class.java, Uri::class.java, resourceUriLoader)
    registry.a(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceDescriptorLoader)
    registry.a(Int::class.java, AssetFileDescriptor::class.java, resourceDescriptorLoader)
    registry.a(Int::class.javaObjectType, InputStream::class.java, resourceStreamLoader)
    registry.a(Int::class.java, InputStream::class.java, resourceStreamLoader)
    // String and Uri each get several InputStream pairings from different factories here and
    // below, made in the order of these calls.
    registry.a(String::class.java, InputStream::class.java, ValueHolder(11))
    registry.a(Uri::class.java, InputStream::class.java, ValueHolder(11))
    registry.a(String::class.java, InputStream::class.java, AdViewListener(16))
    registry.a(String::class.java, ParcelFileDescriptor::class.java, com.google.common.reflect.j_2(15))
    registry.a(String::class.java, AssetFileDescriptor::class.java, AdViewListener(15))
    registry.a(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context2.assets, 1))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, AssetLoaderFactory(context2.assets, 0))
    registry.a(Uri::class.java, InputStream::class.java, com.airbnb.lottie.c_2(context2, 7))
    registry.a(Uri::class.java, InputStream::class.java, com.airbnb.lottie.c_2(context2, 8))
    // These Uri entries are added only on API 29 and above.
    if (edn >= 29) {
        registry.a(Uri::class.java, InputStream::class.java, UriLoaderFactory(context2, 1))
        registry.a(Uri::class.java, ParcelFileDescriptor::class.java, UriLoaderFactory(context2, 0))
    }
    registry.a(Uri::class.java, InputStream::class.java, ContentLoaderFactory(contentResolver, 2))
    registry.a(Uri::class.java, ParcelFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 1))
    registry.a(Uri::class.java, AssetFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 0))
    registry.a(Uri::class.java, InputStream::class.java, com.google.common.reflect.j_2(16))
    registry.a(URL::class.java, InputStream::class.java, AdViewListener(17))
    registry.a(Uri::class.java, File::class.java, com.airbnb.lottie.c_2(context2, 4))
    registry.a(CancellationToken2::class.java, InputStream::class.java, ValueHolder(14))
    registry.a(ByteArray::class.java, ByteBuffer::class.java, AdViewListener(12))
    registry.a(ByteArray::class.java, InputStream::class.java, com.google.common.reflect.j_2(12))
    registry.a(Uri::class.java, Uri::class.java, PassThroughLoaderFactory.instance)
    registry.a(Drawable::class.java, Drawable::class.java, PassThroughLoaderFactory.instance)
    registry.c(b0_2(1), Drawable::class.java, Drawable::class.java, "legacy_append")
    // These last pairs reuse the instances built earlier: bitmapBytesTranscoder in two calls and
    // animationBytesTranscoder in two.
    registry.h(Bitmap::class.java, BitmapDrawable::class.java, ResourceLoaderFactory(resources))
    registry.h(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
    registry.h(Drawable::class.java, ByteArray::class.java, com.google.common.reflect.n_2(5, bitmapPool, bitmapBytesTranscoder, animationBytesTranscoder))
    registry.h(AnimatedImage::class.java, ByteArray::class.java, animationBytesTranscoder)
    // A further f0_2 instance on bitmapPool is paired with ByteBuffer and Bitmap under
    // legacy_append, and then wrapped for BitmapDrawable.
    val bufferParcelDecoder = f0_2(bitmapPool, com.google.common.reflect.j_2(18))
    registry.c(bufferParcelDecoder, ByteBuffer::class.java, Bitmap::class.java, "legacy_append")
    registry.c(com.bumptech.glide.load.resource.bitmap.a(resources, bufferParcelDecoder), ByteBuffer::class.java, BitmapDrawable::class.java, "legacy_append")
    val iterator = modules.iterator()
    if (iterator.hasNext()) {
        androidx.exifinterface.media.a.u(iterator.next())
        throw NullPointerException()
    }
    return registry
}

/**
 * Copies the elements into a new Object array. The copy follows the iterator, not the size read up
 * front, so a collection that changes during the copy still yields exactly the elements iterated.
 * An empty collection, or one whose iterator yields nothing, returns the shared EMPTY_ARRAY.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    // size is read once: it sets the first array's length and decides the empty case, while
    // growing and trimming follow the iterator.
    val size = collection.size
    var result: Array<Any?> = EMPTY_ARRAY
    // A reported size of 0 returns EMPTY_ARRAY without iterating, even if the iterator would yield
    // elements.
    if (size != 0) {
        val itr = collection.iterator()
        if (itr.hasNext()) {
            result = arrayOfNulls(size)
            var i = 0
            while (true) {
                // next is the count stored once this slot has been filled.
                val next = i + 1
                result[i] = itr.next()
                // Example: a reported size of 2 with 3 elements fills slots 0 and 1, sees next =
                // 2, grows to (7 ushr 1) = 3, stores the third element, and returns length 3 with
                // no trimming.
                if (next >= result.size) {
                    if (!itr.hasNext()) {
                        return result
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newCapacity = next * 3 + 1 ushr 1
                    // ushr binds looser than the arithmetic, so 10 filled slots grow to (31 ushr
                    // 1) = 15. If next * 3 + 1 overflows, the shifted value is no longer above
                    // next, and this branch applies the cap instead.
                    if (newCapacity <= next) {
                        // The cap is set before the check, so a next below Int.MAX_VALUE - 2 grows
                        // to the cap, and a next already at or above it throws.
                        newCapacity = Int.MAX_VALUE - 2
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    // After growing, the array can be longer than needed; if the iterator then
                    // ends early, the branch below trims it, so 12 elements in a 15-slot array
                    // come back with length 12.
                    result = Arrays.copyOf(result, newCapacity)
                } else if (!itr.hasNext()) {
                    // The iterator ran out before the reported size, so the array is cut to the
                    // count actually read. For example, a reported size of 5 with 3 elements gives
                    // length 3.
                    result = Arrays.copyOf(result, next)
                    return result
                }
                i = next
            }
        }
    }
    // Reached only when the size is 0 or the iterator yields nothing, so result is still
    // EMPTY_ARRAY.
    return result
}

/**
 * Follows the Collection.toArray(T[]) contract. The caller's array is reused when the reported
 * size fits, with null written just after the last element. Otherwise a new array of the same
 * component type is made, which can still grow if the iterator yields more.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Empty input still writes null into slot 0, so a caller scanning the reused array stops
        // at once.
        if (array.size > 0) array[0] = null
        return array
    }
    val itr = collection.iterator()
    // A nonzero size whose iterator yields nothing is handled like empty input.
    if (!itr.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        // After the post-increment, i is the number of elements stored.
        result[i++] = itr.next()
        if (i >= result.size) {
            // A caller's array filled exactly is returned with no null marker, since there is no
            // slot left for one.
            if (!itr.hasNext()) {
                return result
            }

            // Grow by about half, capped just below Int.MAX_VALUE
            var newCapacity = i * 3 + 1 ushr 1
            // Same overflow guard as the untyped copy: growth is capped at Int.MAX_VALUE - 2, and
            // the copy fails only when even that is already reached.
            if (newCapacity <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newCapacity = Int.MAX_VALUE - 2
            }
            // After growing, result is a new array, so the end branch trims it instead of writing
            // null; the caller's array keeps the elements already written but is not returned.
            result = Arrays.copyOf(result, newCapacity)
        } else if (!itr.hasNext()) {
            // Inside the caller's array, a null after the last element marks the end. An array
            // made here is trimmed instead, so its length equals the element count.
            if (result === array) {
                array[i] = null
            } else {
                result = Arrays.copyOf(result, i)
            }
            return result
        }
    }
}

fun dispatchEvent(event: Event, eventType: Int) {
    val dispatchers = EventDispatchers.dispatchers
    // The dispatcher is chosen by the event's own type, and eventType is passed on as given.
    EventDispatchers.forType(event.type).dispatch(event, eventType)
}

/**
 * Only checks the prefix and the closing parenthesis. For example, "path(M0,0)" matches "path",
 * but the check ignores spaces before "(" and does not look at the contents.
 */
fun isFunctionCall(str: String, functionName: String): Boolean {
    // Both names used below are matched with their opening parenthesis, so "path()" matches with
    // empty contents, while a bare "path" does not.
    return str.startsWith("$functionName(") && str.endsWith(")")
}



/**
 * Checks a purchases bundle step by step and returns a CallbackAdapter that pairs a billing result
 * with a code; str2 names the operation in each log line. The checks run in order: null bundle,
 * response code, the three keys, then each list for null.
 */
fun parsePurchasesResult(purchasesResult: Bundle?, str2: String): CallbackAdapter {
    // Each failure returns a distinct second value, so callers can tell the causes apart.
    val billingResult = BillingResults.invalidResult
    if (purchasesResult == null) {
        zzb.zzk("BillingClient", java.lang.String.format("%s got null owned items list", str2))
        return CallbackAdapter(billingResult, 54)
    }

    // The code and message are read before any list check, so a failing code is reported even when
    // the lists are missing too.
    val responseCode = zzb.zzb(purchasesResult, "BillingClient")
    val debugMessage = zzb.zzg(purchasesResult, "BillingClient")
    val builder = BillingResult.newBuilder()
    builder.responseCode = responseCode
    builder.debugMessage = debugMessage
    val billingResult2 = builder.build()
    // Any non-zero response code is a failure and is returned with the service's own message.
    if (responseCode != 0) {
        zzb.zzk("BillingClient", java.lang.String.format("%s failed. Response code: %s", str2, java.lang.Integer.valueOf(responseCode)))
        return CallbackAdapter(billingResult2, 23)
    }

    // All three lists must be present. Present but null lists are checked separately below.
    if (!purchasesResult.containsKey("INAPP_PURCHASE_ITEM_LIST") || !purchasesResult.containsKey("INAPP_PURCHASE_DATA_LIST") || !purchasesResult.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
        zzb.zzk("BillingClient", java.lang.String.format("Bundle returned from %s doesn't contain required fields.", str2))
        return CallbackAdapter(billingResult, 55)
    }

    val stringArrayList = purchasesResult.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
    val stringArrayList2 = purchasesResult.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
    val stringArrayList3 = purchasesResult.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
    // The lists are tested in a fixed order and the first null decides: with both the purchases
    // and the signatures null, the result carries 57.
    if (stringArrayList == null) {
        zzb.zzk("BillingClient", java.lang.String.format("Bundle returned from %s contains null SKUs list.", str2))
        return CallbackAdapter(billingResult, 56)
    }

    if (stringArrayList2 == null) {
        zzb.zzk("BillingClient", java.lang.String.format("Bundle returned from %s contains null purchases list.", str2))
        return CallbackAdapter(billingResult, 57)
    }

    if (stringArrayList3 == null) {
        zzb.zzk("BillingClient", java.lang.String.format("Bundle returned from %s contains null signatures list.", str2))
        return CallbackAdapter(billingResult, 58)
    }

    // Success means only that all three lists are present; their contents are not read here.
    return CallbackAdapter(BillingResults.okResult, 1)
}

/**
 * Reads piece p of the split bezier text, so " 0.25" gives 0.25 and "1.5" throws
 * IllegalArgumentException.
 */
fun parseControlPoint(ary: Array<String>, p: Int): Float {
    // A non-numeric piece fails here with NumberFormatException before the range check runs.
    val point = ary[p].toFloat()
    // All four values, x and y alike, must lie within 0 to 1 inclusive.
    if (point < 0 || point > 1) throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $point")
    return point
}

/**
 * Returns the attribute's integer when it resolves as a decimal int, so a value of 300 gives 300;
 * a null from ThemeAttrs.resolve gives defaultValue.
 */
fun Context.resolveIntAttr(attr: Int, defaultValue: Int): Int {
    val value = ThemeAttrs.resolve(attr, this)
    // Only decimal integer attributes are accepted. Any other type, including hex integers,
    // returns the default.
    return if (value != null && value.type == android.util.TypedValue.TYPE_INT_DEC) value.data else defaultValue
}

/**
 * Turns a theme attribute into an interpolator in one of three ways: a cubic-bezier string, a path
 * string, or an interpolator resource. An attribute that does not resolve gives
 * defaultInterpolator, and a type other than string throws.
 */
fun Context.resolveMotionEasing(attrResId: Int, defaultInterpolator: Interpolator?): TimeInterpolator? {
    // Resolve the motion easing attribute via theme
    val theme: Resources.Theme? = this.theme
    val tv = TypedValue()
    // No theme, or an unresolved attribute, falls back to the given interpolator, which may be
    // null.
    if (theme?.resolveAttribute(attrResId, tv, true) != true) {
        return defaultInterpolator
    }

    // Ensure we have a string typed value as a String attribute or an interpolator reference, all other
    // formats are unsupported.
    if (tv.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException(
            "Motion easing theme attribute must be an "
                        + "@interpolator resource for ?attr/motionEasing*Interpolator attributes or a string "
                        + "for ?attr/motionEasing* attributes."
        )
    }
    val value: String = java.lang.String.valueOf(tv.string)
    // A string that is neither form is treated as a resolved @interpolator reference, and the
    // interpolator is loaded through its resource id.
    return if (isFunctionCall(value, "cubic-bezier") || isFunctionCall(value, "path")) {
        // Parse from string format
        if (isFunctionCall(value, "cubic-bezier")) {
        // The text between the parentheses is split on commas. A trailing empty piece is dropped,
        // so "cubic-bezier(0,0,1,1,)" still counts as 4 points. Whitespace around numbers is
        // trimmed when each point is parsed.
        val ary = value.substring("cubic-bezier".length + 1, value.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A piece left empty in the middle survives the split, so "0,,1,1" counts four pieces and
        // then fails in parseControlPoint with NumberFormatException.
        if (ary.size != 4) {
                throw IllegalArgumentException(
            ("Motion easing theme attribute must have 4 control points if "
                + "using bezier curve format; instead got: "
                + ary.size)
        )
        }
            // The four values are x1, y1, x2 and y2 of a curve fixed at (0,0) and (1,1), for
            // example 0.4, 0, 0.2, 1.
            PathInterpolatorCompat.create(
                parseControlPoint(
                    ary,
                    0
                ), parseControlPoint(ary, 1), parseControlPoint(ary, 2), parseControlPoint(ary, 3)
            )
        } else if (isFunctionCall(value, "path")) {
            // Everything between "path(" and the final ")" is handed over as SVG path data.
            val path = value.substring("path".length + 1, value.length - 1)
            // Path data that does not parse makes PathParser throw, and PathInterpolatorCompat
            // expects the path to run from (0,0) to (1,1).
            PathInterpolatorCompat.create(PathParser.createPathFromPathData(path))
        } else {
            throw IllegalArgumentException("Invalid motion easing type: $value")
        }
    } else {
        AnimationUtils.loadInterpolator(this, tv.resourceId)
    }
}

/**
 * Each call builds a new ValueHolder from a null argument; createCheckerShader takes its paint
 * from one.
 */
fun createEmptyHolder(): ValueHolder {
    return ValueHolder(null as Any?)
}
