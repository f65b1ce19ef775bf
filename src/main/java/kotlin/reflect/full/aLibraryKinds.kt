/*
 * Detects an image's orientation or type by offering it to each parser in turn and stopping at the
 * first one that recognises it, and builds two billing logging payloads that come back null on
 * failure. The stream entry points return their no-result value (-1 or ImageType.UNKNOWN) for a
 * null stream. Otherwise they make sure the stream supports mark, mark it, and then loop over the
 * parsers. The buffer entry point instead rewinds the buffer between parsers. The payload builders
 * share nothing with the parsing code or with each other.
 */
package kotlin.reflect.full

import com.zentelin.launcherios.utils.drawGradientBackground
import com.zentelin.launcherios.utils.formatTwoDigits
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.CalendarContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.calendar2.CalendarEvent
import sort.ItemOrderComparator
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.internal.play_billing.zzii
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.service.ServiceControl
import ios.launcher.launcherios.iphone.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import billing.BillingPolicyHelper
import buffer.ByteBufferRewinder
import parser.ImageTypeParser
import parser.InstallReferrerStateListener2
import parser.StreamTypeReader
import app.task.i_2

/**
 * Library kinds R8 merged into kotlin.reflect.full.a, moved out of it lines unchanged: Glide's image
 * header parsing (ImageHeaderParserUtils), Play Billing's logging protos, a kotlin-reflect structure
 * cache and an abstract frame of a billing helper. No app code calls them; this file stays out of the
 * build (README).
 */
abstract class aLibraryKinds {
    companion object {
        var cachedStructure: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a? = null

        /**
         * Returns -1 without reading anything when the stream is null; otherwise the result is
         * whatever parseOrientation gets from the first parser that recognises the stream, or -1
         * if none does.
         */
        fun getOrientation(pool: ArrayPool, `is`: InputStream?, parsers: List<ImageTypeParser>): Int {
            return if (`is` == null) {
                -1
            } else {
                // The stream is copied to a var so that one lacking mark support can be swapped
                // for a RecyclableBufferedInputStream whose buffer comes from pool; either way the
                // caller's stream is what gets read.
                var `is2` = `is`
                if (!`is2`.markSupported()) {
                    `is2` = RecyclableBufferedInputStream(`is2`, pool)
                }
                // The mark limit lets parsers read up to 5242880 bytes and still reset. Streams
                // without mark support are wrapped in a buffered stream first.
                `is2`.mark(5242880)
                parseOrientation(parsers, com.airbnb.lottie.parser.moshi.a(6, `is2`, pool))
            }
        }

        /**
         * An IOException from any parser's read is not caught here, so it ends the loop and
         * reaches the caller instead of becoming -1.
         */
        @Throws(IOException::class)
        fun parseOrientation(list: List<ImageTypeParser>, bu: InstallReferrerStateListener2): Int {

            // Parsers are tried in list order, and the first result other than -1 wins. -1 means
            // no parser recognised the stream.
            val s = list.size
            for (i in 0 until s) {
                val p = list[i]
                val j = bu.read(p)
                // Example: with two parsers where the first yields -1 and the second 90, the loop
                // returns 90; if both yield -1, control falls through to the final -1.
                if (j != -1) {
                    return j
                }
            }

            return -1
        }

        /**
         * Uses the same null check, mark-support wrapping and 5242880-byte mark as getOrientation,
         * but the parsers read through a StreamTypeReader and the no-result value is
         * ImageType.UNKNOWN.
         */
        fun getImageType(pool: ArrayPool, `is`: InputStream?, parsers: List<ImageTypeParser>): ImageType {
            return if (`is` == null) {
                ImageType.UNKNOWN
            } else {
                var `is2` = `is`
                if (!`is2`.markSupported()) {
                    `is2` = RecyclableBufferedInputStream(`is2`, pool)
                }
                `is2`.mark(5242880)
                // A single reader over the marked stream serves every parser in the loop below.
                val sut = StreamTypeReader(`is2`, 0)
                val s = parsers.size
                for (i in 0 until s) {
                    val p = parsers[i]
                    val j = sut.readType(p)
                    // The first type other than UNKNOWN returns at once and later parsers are
                    // never consulted; for example, parsers yielding UNKNOWN and then PNG give
                    // PNG.
                    if (j != ImageType.UNKNOWN) {
                        return j
                    }
                }
                ImageType.UNKNOWN
            }
        }

        /**
         * Unlike the stream variants, no mark or wrapping is needed because each parser gets the
         * buffer directly. A null buffer gives UNKNOWN, and an exception from a parser propagates
         * only after the finally block has rewound the buffer.
         */
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: List<ImageTypeParser>, byteBuffer: ByteBuffer?): ImageType {
            return if (byteBuffer == null) {
                ImageType.UNKNOWN
            } else {
                val s = parsers.size
                for (i in 0 until s) {
                    val p = parsers[i]
                    val j: ImageType
                    j = try {
                        p.parseType(byteBuffer)
                    } finally {
                        // Rewinding in finally gives every parser the buffer from its start, even
                        // when the previous parser consumed it or threw.
                        ByteBufferRewinder.rewind(byteBuffer)
                    }
                    if (j != ImageType.UNKNOWN) {
                        return j
                    }
                }

                ImageType.UNKNOWN
            }
        }

        /**
         * Passes result.a_4, result.b and eventCode to an inner builder and attaches that builder
         * to the outer one together with sequence. It then builds the outer message and casts it
         * to zzhy.
         */
        fun buildEventPayload(eventCode: Int, sequence: Int, result: i_2): zzhy? {
            try {
                val clientLogBuilder: zzhx = zzhy.zzv()
                val clientEventBuilder: zzie = zzii.zzv()
                clientEventBuilder.zzk(result.a_4)
                clientEventBuilder.zzj(result.b)
                clientEventBuilder.zzl(eventCode)
                clientLogBuilder.zzi(clientEventBuilder)
                clientLogBuilder.zzk(sequence)
                // Any builder failure is logged and null returned, so callers must handle null.
                return clientLogBuilder.zzc() as zzhy
            } catch (e: Exception) {
                // The catch also covers a ClassCastException from the cast, so a mismatched built
                // type likewise ends in null.
                zzb.zzl("BillingLogger", "Unable to create logging payload", e)
            }
            return null
        }

        /**
         * A single-field form of buildEventPayload: only code goes into the builder before the
         * message is built and cast to zzic.
         */
        fun buildBillingPayload(code: Int): zzic? {
            try {
                val builder: zzib = zzic.zzv()
                builder.zzj(code)
                // Same contract: null on failure after logging.
                return builder.zzc() as zzic
            } catch (e: Exception) {
                zzb.zzl("BillingLogger", "Unable to create logging payload", e)
            }
            return null
        }
    }

    /**
     * This is the only abstract member, so a concrete subclass has to supply just this method.
     */
    abstract fun drawFrame(t: Float, h: Float, h1: BillingPolicyHelper)
}
