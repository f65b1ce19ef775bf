/*
 * Renders launcher widget images onto fixed-size bitmaps: an 800×800 analog clock face and a
 * 512×512 battery widget, plus small helpers for receiver registration, tag-gated logging and a
 * label similarity search. renderClockFace reads the current time, paints a background unless the
 * chosen type supplies its own, and dispatches on the type to the dial helpers. drawMinuteMarks,
 * drawHourMarks and drawNumerals each end by calling drawClockHands. The face is then clipped with
 * a DST_IN mask. renderBatteryWidget gets the charge state from getBatteryStatus, draws an avatar
 * or phone icon, a progress ring and a percentage, and when charging also cuts in a flash icon and
 * recomposites the result over a fresh background. The drawing helpers share one Paint passed in
 * by the caller and leave its color, style, typeface and shadow changed, so the order of calls
 * decides how later strokes look.
 */
@file:JvmName("WidgetDrawingUtils")

package kotlin.jvm.internal

import com.zentelin.launcherios.utils.drawGradientBackground
import com.zentelin.launcherios.utils.getShortDayName
import com.zentelin.launcherios.utils.loadAssetBitmap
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

import battery.BatteryStatus
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.utils.LabelSimilarityScorer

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
 * From Tiramisu on, the export flag is passed explicitly because that overload only exists there.
 * An IllegalArgumentException is printed and swallowed, so the caller gets no signal that
 * registration failed.
 */
fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

/**
 * Unregistering a receiver that is not registered, or was already removed, throws
 * IllegalArgumentException. That exception is printed and does not propagate, so a repeated call
 * does not crash.
 */
fun unregisterReceiverSafely(context: Context, receiver: BroadcastReceiver) {
    try {
        context.unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}


/**
 * Produces an otherwise transparent bitmap that holds only the second hand, posed at the current
 * second. The caller is expected to layer it over a face drawn by renderClockFace.
 */
fun createSecondHandBitmap(secondsColor: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = secondsColor
    paint.style = Paint.Style.FILL
    paint.strokeJoin = Paint.Join.ROUND
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeWidth = 800f / 60
    val canvas = Canvas(bitmap)
    canvas.save()
    val second = Calendar.getInstance().get(Calendar.SECOND).toFloat()
    // Each second is 6 degrees, and the 0.3 offset nudges the hand forward. For example, second 15
    // gives (15 + 0.3) × 6 = 91.8 degrees about the centre (400, 400).
    canvas.rotate((second + 0.3f) * 6f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
    // The hand runs from 38.4 px past the centre out to 72 px from the top edge, so a short tail
    // shows on the opposite side.
    canvas.drawLine(400f, 438.4f, 400f, 72f, paint)
    canvas.restore()
    // The hub is a disc of radius 12.8 (0.032 × 400) in the hand colour, topped by a smaller white
    // dot.
    canvas.drawCircle(400f, 400f, 0.032f * 400f, paint)
    paint.color = Color.WHITE
    canvas.drawCircle(400f, 400f, 6.2222223f, paint)
    return bitmap
}


/**
 * An empty query returns the same list instance unfiltered and unsorted. Otherwise every element
 * must be a non-null ItemApplication, or the cast and the `!!` throw.
 */
fun searchItemsBySimilarity(query: String, items: ArrayList<*>): ArrayList<*> {
    if (query.isEmpty()) return items
    val scorer =
        JaroWinkler()
    val filteredItems = ArrayList<BaseItem>()
    for (i in items.indices) {
        val item: ItemApplication? = items[i] as ItemApplication?
        // Normalizar para búsqueda case-insensitive
        val similarity: Double =
            scorer.similarity(item!!.label.lowercase(Locale.getDefault()), query.lowercase(Locale.getDefault()))
        // Umbral: solo items con similitud >= 0.6
        if (similarity >= 0.6) {
            filteredItems.add(item)
        }
    }
    // Ordenar por similitud
    Collections.sort<BaseItem>(
        filteredItems,
        Comparator.comparingDouble<BaseItem>(LabelSimilarityScorer(scorer, query))
    )
    return filteredItems
}

/**
 * Draws the day number to the right of centre at (600, 415) and the day name above centre at (400,
 * 240), both centred at size 65 in colorOther. When item.font is set, the typeface is loaded from
 * the assets on every call. The paint keeps this typeface, the FILL style and the centre alignment
 * for whatever is drawn next.
 */
fun drawDateText(c: Context?, canvas: Canvas?, paint: Paint, day: Int, nameDay: String?, item: ItemWidgetAnalog) {

    if (item.font != null) {
        paint!!.setTypeface(Typeface.createFromAsset(c!!.assets, "fonts/" + item.font))
    }
    paint!!.color = item.colorOther
    paint.textAlign = Paint.Align.CENTER
    paint.style = Paint.Style.FILL
    paint.textSize = 65f
    canvas!!.drawText("" + day, 400f + 200, 365f + 50, paint)
    canvas.drawText(nameDay!!, 400f, 200f + 40, paint)
}

/**
 * Draws the minute hand, the hour hand and the hub in white with a soft shadow. Each rotation is
 * wrapped in save/restore, so the hour angle is measured from 12 and not added on top of the
 * minute angle.
 */
fun drawClockHands(canvas: Canvas?, paint: Paint, hour: Int, minute: Int) {
    var rect: RectF
    var sh = 10f
    var shc: String = "#55000000"
    // Blur radius 10 with no offset, so the shadow surrounds the hands evenly. The colour is a
    // translucent black.
    paint.setShadowLayer(sh, 0f, 0f, Color.parseColor(shc))
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.color = Color.WHITE
    paint.strokeWidth = 6f
    canvas!!.save()
    // Six degrees per minute; for example, minute 30 gives 180 degrees, pointing straight down.
    canvas.rotate(6f * minute, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
    canvas.drawLine(400f, 400f, 400f, 400f - 60f, paint)
    // The minute bar is 22 px wide and runs from 60 to 320 px out from the centre. The thin line
    // drawn before it covers the gap between the hub and the bar.
    rect = RectF(389f, 400f - 320f, 411f, 400f - 60f)
    canvas.drawRoundRect(rect, 11f, 11f, paint)
    canvas.restore()
    canvas.save()
    // Half a degree per minute of the day, truncated by integer division. For 14:30, (14 × 60 +
    // 30) / 2 = 435, which is 75 degrees past 12, matching 2.5 hours × 30 degrees. Since 720
    // minutes make one full turn, 24-hour values work.
    canvas.rotate(((hour * 60 + minute) / 2).toFloat(), (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
    canvas.drawLine(400f, 400f, 400f, 400f - 60f, paint)
    // The hour bar is shorter, running from 60 to 220 px out from the centre.
    rect = RectF(389f, 400f - 220f, 411f, 400f - 60f)
    canvas.drawRoundRect(rect, 11f, 11f, paint)
    canvas.restore()
    paint.style = Paint.Style.FILL
    // The shadow is cleared before the hub, so only the hands cast it. The cleared shadow also
    // does not carry over to later users of this paint.
    paint.clearShadowLayer()
    canvas.drawCircle(400f, 400f, 25f, paint)
}

/**
 * Draws 60 ticks by rotating the canvas 6 degrees after each one, for 360 degrees in total, before
 * the restore. Every fifth tick is 15 px wide and spans y 40 to 80 (0.8 × 400 = 320, so 400 − 320
 * = 80). The others are 8 px wide and span y 40 to 60.
 */
fun drawMinuteMarks(canvas: Canvas?, paint: Paint, hour: Int, minute: Int, item: ItemWidgetAnalog) {

    paint!!.color = item.colorText
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
    paint.style = Paint.Style.STROKE
    canvas!!.save()
    for (i in 0..59) {
        if (i % 5 == 0) {
            paint.strokeWidth = 15f
            canvas.drawLine(400f, 400f - 360f, 400f, 400f - 400f * 0.8f, paint)
        } else {
            paint.strokeWidth = 8f
            canvas.drawLine(400f, 400f - 360f, 400f, 400f - 400f * 0.85f, paint)
        }
        canvas.rotate(6f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
    }
    canvas.restore()
    drawClockHands(canvas, paint, hour, minute)
}

/**
 * Walks the same 60 steps as drawMinuteMarks but strokes only every fifth one. This leaves 12 hour
 * ticks, each 15 px wide, from y 40 to 80.
 */
fun drawHourMarks(canvas: Canvas?, paint: Paint, hour: Int, minute: Int, item: ItemWidgetAnalog) {
    paint!!.color = item.colorText
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 15f
    canvas!!.save()
    for (i in 0..59) {
        if (i % 5 == 0) {
            canvas.drawLine(400f, 400f - 360f, 400f, 400f - 400f * 0.8f, paint)
        }
        canvas.rotate(6f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
    }
    canvas.save()
    drawClockHands(canvas, paint, hour, minute)
}

/**
 * Places the numerals 1 to 12 at size 80 around the dial, then draws the hands.
 */
fun drawNumerals(c: Context?, canvas: Canvas?, paint: Paint, hour: Int, minute: Int, item: ItemWidgetAnalog) {
    paint!!.color = item.colorText
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = 400f * 0.2f
    if (item.font != null) {
        paint.setTypeface(Typeface.createFromAsset(c!!.assets, "fonts/" + item.font))
    }
    canvas!!.save()
    val bounds = Rect()
    for (i in 1..12) {
        val tmp = "$i"
        // The rotations about the centre accumulate, so numeral i ends up at i × 30 degrees.
        // Numeral 3 lands at 90 degrees, which is the 3 o'clock position.
        canvas.rotate(30f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
        paint.getTextBounds(tmp, 0, tmp.length, bounds)
        // This counter-rotates by the total angle around the numeral's own spot near the top, so
        // the digit stays upright. The matching rotation after drawing undoes it before the next
        // step.
        canvas.rotate(-30f * i, 400f, (bounds.height() / 2 + 40).toFloat())
        canvas.drawText(tmp, 400f, (bounds.height() + 40).toFloat(), paint)
        canvas.rotate(30f * i, 400f, (bounds.height() / 2 + 40).toFloat())
    }
    canvas.restore()
    drawClockHands(canvas, paint, hour, minute)
}

/**
 * The tag gets the "TRuntime." prefix. Log.isLoggable lets ERROR through by default, but on older
 * platforms it throws if the full tag exceeds 23 characters. With the 9-character prefix, that
 * means tag must stay within 14 characters.
 */
fun logError(tag: String, message: String, e: Exception) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.ERROR)) {
    Log.e(fullTag, message, e)
    }
}

/**
 * The message is formatted with String.format and the single argument, but only when DEBUG is
 * enabled for the tag. Without that, the formatting cost is skipped.
 */
fun logDebug(tag: String, message: String, arg: Any?) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(message, arg))
    }
}

fun getBatteryStatus(context: Context?): BatteryStatus {
    // Registering a null receiver just returns the sticky ACTION_BATTERY_CHANGED intent, and
    // nothing stays registered.
    val intent = context!!.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    var charging = false
    // When no sticky intent is returned, the result defaults to not charging at level 100.
    var batteryLevel = 100
    if (intent != null) {
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A FULL status also counts as charging, which makes renderBatteryWidget choose its flash
        // layout.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Scales the raw level to a percentage and truncates it. For example, level 128 on scale
        // 255 gives 12800 / 255 = 50.19, which becomes 50.
        batteryLevel = (level * 100 / scale.toFloat()).toInt()
    }

    val s = BatteryStatus()
    s.charging = charging
    s.level = batteryLevel
    return s
}

fun renderClockFace(context: Context, type: Int, item: ItemWidgetAnalog): Bitmap {
    val cal = Calendar.getInstance()
    val hour = cal[Calendar.HOUR_OF_DAY]
    val minute = cal[Calendar.MINUTE]
    val dayWeek = getShortDayName(cal[Calendar.DAY_OF_WEEK], context)
    val dayMonth = cal[Calendar.DATE]
    val bitmap = Bitmap.createBitmap(400 * 2, 400 * 2, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val canvas = Canvas(bitmap)
    // Types 7, 8, 9, 11, 13 and 14 paint their own backdrop, or deliberately leave transparency
    // under their pattern, so the item background is skipped for them.
    if (type != 7 && type != 8 && type != 9 && type != 11 && type != 13 && type != 14) {
        var bg: Bitmap? = null
        if (item.imBg != null && !item.imBg!!.isEmpty()) {
            // A missing file or a failed decode leaves bg null, which falls back to the
            // three-colour gradient below.
            bg = BitmapFactory.decodeFile(item.imBg)
        }
        if (bg == null) {
            drawGradientBackground(canvas, 400 * 2, 400 * 2, item.color1, item.color2, item.color3, paint!!)
        } else {
            canvas.drawBitmap(bg, null, Rect(0, 0, 400 * 2, 400 * 2), null)
        }
    }

    // Types 0 to 6 pick a dial style; 7 to 14 draw a decorative fill and then only the hands. Any
    // other value leaves just the background and the mask.
    when (type) {
        0 -> {
            drawMinuteMarks(canvas, paint, hour, minute, item)
        }

        1 -> {
            drawHourMarks(canvas, paint, hour, minute, item)
        }

        2 -> {
            // The date is drawn first. The tick helper then switches the paint colour to
            // colorText, so the date keeps colorOther.
            drawDateText(context, canvas, paint, dayMonth, dayWeek, item)
            drawMinuteMarks(canvas, paint, hour, minute, item)
        }

        3 -> {
            drawDateText(context, canvas, paint, dayMonth, dayWeek, item)
            drawHourMarks(canvas, paint, hour, minute, item)
        }

        4 -> {
            drawNumerals(context, canvas, paint, hour, minute, item)
        }

        // Lays the date out on one row: the day number on the right at (600, 415) and the day name
        // on the left at (200, 415). The numerals are drawn on top afterwards.
        5 -> {
            if (item.font != null) {
                paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + item.font))
            }
            paint.color = item.colorOther
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.textSize = 65f
            canvas.drawText("" + dayMonth, 400f + 200, 365f + 50, paint)
            canvas.drawText(dayWeek, 200f, 365f + 50, paint)

            drawNumerals(context, canvas, paint, hour, minute, item)
        }

        // Draws only 12, 3, 6 and 9 at size 350. The 3 and 9 get a baseline half their own height
        // below the centre, which centres them vertically at x 650 and x 150.
        6 -> {
            paint.color = item.colorText
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 400f * 0.875f
            if (item.font != null) {
                paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + item.font))
            }
            val bounds = Rect()
            val tmp = "12"
            paint.getTextBounds(tmp, 0, tmp.length, bounds)
            canvas.drawText(tmp, 400f, (bounds.height() + 40).toFloat(), paint)
            canvas.drawText("6", 400f, 400f * 1.9f, paint)
            paint.getTextBounds("3", 0, 1, bounds)
            canvas.drawText("3", 400f * 1.625f, (bounds.height() / 2 + 400).toFloat(), paint)
            paint.getTextBounds("9", 0, 1, bounds)
            canvas.drawText("9", 400f * 0.375f, (bounds.height() / 2 + 400).toFloat(), paint)
            drawClockHands(canvas, paint, hour, minute)
        }

        7 -> {
                val colors =
                    intArrayOf(
                        "#dc456f".toColorInt(),
                        "#e89353".toColorInt(),
                        "#e0d15f".toColorInt(),
                        "#86d59b".toColorInt(),
                        "#0267e3".toColorInt(),
                        "#6517e7".toColorInt()
                    )

            // Each rectangle starts a sixth further right but reaches the right edge, so later
            // colours overdraw earlier ones. The result is six vertical stripes about 133 px wide;
            // for example, i = 1 starts at x 133.3.
            for (i in 0 until 6) {
                paint.color = colors[i]
                canvas.drawRect(i * 400f * 2 / 6f, 0f, 400f * 2f, 400f * 2f, paint)
            }

            drawClockHands(canvas, paint, hour, minute)
        }

        8 -> {
                val colors =
                    intArrayOf(
                        "#dc456f".toColorInt(),
                        "#e89353".toColorInt(),
                        "#e0d15f".toColorInt(),
                        "#86d59b".toColorInt(),
                        "#0267e3".toColorInt(),
                        "#6517e7".toColorInt()
                    )

            for (i in 0 until 6) {
                paint.color = colors[i]
                // Same overdraw scheme as type 7, but stepping down the canvas, which gives six
                // horizontal stripes.
                canvas.drawRect(0f, i * 400f * 2 / 6f, 400f * 2f, 400f * 2f, paint)
            }
            drawClockHands(canvas, paint, hour, minute)
        }

        9 -> {
                val colors =
                    intArrayOf(
                        "#dc456f".toColorInt(),
                        "#e89353".toColorInt(),
                        "#e0d15f".toColorInt(),
                        "#86d59b".toColorInt(),
                        "#0267e3".toColorInt(),
                        "#6517e7".toColorInt(),
                        "#dc456f".toColorInt()
                    )


            // The first colour is repeated at the end so the colour wheel has no seam where the
            // sweep wraps around.
            paint.shader = SweepGradient(400f, 400f, colors, null)

            canvas.save()
            // A sweep gradient starts at 3 o'clock, so subtracting 90 moves its start to 12, and 6
            // × minute makes it follow the minute hand. At minute 15 the start sits at 3 o'clock.
            canvas.rotate(6f * minute - 90, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
            canvas.drawPaint(paint)
            canvas.restore()

            // The shader is cleared so the hands drawn next are solid white instead of
            // gradient-filled.
            paint.shader = null

            drawClockHands(canvas, paint, hour, minute)
        }

        10 -> {
            drawClockHands(canvas, paint, hour, minute)
        }
        11 -> {
            var color = item.color1
            // Pure white is replaced by blue so the pattern stays visible on the white canvas
            // drawn below.
            if (color == Color.WHITE) color = "#249CEC".toColorInt()

            val translucentColor = Color.argb(150, Color.red(color), Color.green(color), Color.blue(color))

            val colors =
                intArrayOf(
                    color,
                    translucentColor,
                    translucentColor,
                    color,
                    translucentColor
                )

            // Each half turn starts opaque and fades to the alpha-150 copy. The repeated 0.5 stop
            // makes a hard edge from translucent back to opaque halfway round.
            val positions = floatArrayOf(0f, 0.25f, 0.5f, 0.5f, 0.75f)

            val shader = SweepGradient(400f, 400f, colors, positions)

            canvas.drawColor(Color.WHITE)
            paint.shader = shader

            canvas.save()
            canvas.rotate(6f * minute - 90, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
            canvas.drawPaint(paint)
            canvas.restore()

            paint.shader = null

            drawClockHands(canvas, paint, hour, minute)
        }
        12 -> {
                val colors =
                    intArrayOf(
                        "#dc456f".toColorInt(),
                        "#e89353".toColorInt(),
                        "#e0d15f".toColorInt(),
                        "#86d59b".toColorInt(),
                        "#0267e3".toColorInt(),
                        "#6517e7".toColorInt()
                    )

            // A diagonal gradient across the 800 px square, set to repeat. It colours the date
            // text drawn next.
            paint.shader = LinearGradient(0f, 0f, 400f * 2, 400f * 2, colors, null, Shader.TileMode.REPEAT)

            val bounds = Rect(0, 0, 400 * 2, 400 * 2)
            val dateStr = "$dayMonth"

            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/LeoRoundedPro-Extrabold.otf")
            paint.textSize = 100f
            paint.textAlign = Paint.Align.CENTER

            val textBounds = Rect()
            paint.getTextBounds(dateStr, 0, dateStr.length, textBounds)

            // The text was measured at size 100. Multiplying the smaller fit ratio by 100
            // therefore gives the size that fills 95% of the 800 px face. For example, if "25"
            // measures 120 × 72, the ratios are 6.33 and 10.56, and the size becomes 633.
            val scaleX = (bounds.width() * 0.95f) / textBounds.width()
            val scaleY = (bounds.height() * 0.95f) / textBounds.height()
            val scale = min(scaleX, scaleY) * 100f

            paint.textSize = scale

            paint.getTextBounds(dateStr, 0, dateStr.length, textBounds)

            // The text is measured again at the new size. The baseline is then set half its height
            // below the centre so the number is centred vertically.
            canvas.drawText(dateStr, bounds.exactCenterX(), (textBounds.height() / 2 + 400).toFloat(), paint)

            paint.shader = null

            drawClockHands(canvas, paint, hour, minute)
        }

        13 -> {
            var color = item.color1
            if (color == Color.WHITE) color = "#dc456f".toColorInt()

            // Fades from the colour at the centre to transparent at the 400 px edge. CLAMP keeps
            // the corners transparent.
            paint.shader = RadialGradient(400f, 400f, 400f, intArrayOf(color, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)

            canvas.drawPaint(paint)
            paint.shader = null

            drawClockHands(canvas, paint, hour, minute)
        }

        14 -> {
            var color = item.color1
            if (color == Color.WHITE) color = "#dc456f".toColorInt()

            paint.color = color
            paint.alpha = 60
            paint.style = Paint.Style.FILL

            canvas.save()
            // The rotations accumulate: 0, 45, 135, 270, 450, 675, 945 and 1260 degrees. Reduced
            // to 0, 45, 135, 270, 90, 315, 225 and 180, these hit all eight 45-degree positions
            // once. The overlapping alpha-60 circles darken where they cross.
            for (i in 0 until 8) {
                canvas.rotate(i * 45f, 400f, 400f)
                canvas.drawCircle(400f, 200f, 200f, paint)
            }
            canvas.restore()

            paint.color = 255
            drawClockHands(canvas, paint, hour, minute)
        }
    }

    // Only alpha matters for a DST_IN mask, so a 4444 bitmap is enough. The alpha is reset to 255
    // because type 14 lowered it, and a translucent mask would fade the whole face.
    val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
    val maskCanvas = Canvas(mask)
    paint.setAlpha(255)
    val shape: Boolean = item.isCircle()
    if (!shape) {
        // The rounded rectangle has 80 px corners. The circle option has radius 400, so it touches
        // all four edges of the 800 px square.
        maskCanvas.drawRoundRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), 80f, 80f, paint)
    } else {
        maskCanvas.drawCircle(400f, 400f, 400f, paint!!)
    }
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
    // DST_IN keeps face pixels only where the mask is opaque, erasing the corners. The xfermode is
    // then removed so the paint draws normally again.
    canvas.drawBitmap(mask, 0f, 0f, paint)
    paint.setXfermode(null)

    return bitmap
}

/**
 * When charging, the background is left off at first. That way the flash cut-out below reveals the
 * background that is composited later, not a hole.
 */
fun renderBatteryWidget(context: Context, item: ItemWidgetBattery): Bitmap {

    val bs = getBatteryStatus(context)
    val level = bs.level
    val charging = bs.charging


    val size = 512
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    if (!charging) {
        var bg: Bitmap? = null
        if (item.imBg != null && !item.imBg!!.isEmpty()) {
            bg = BitmapFactory.decodeFile(item.imBg)
        }
        if (bg == null) {
            drawGradientBackground(canvas, size, size, item.color1, item.color2, item.color3, paint!!)
        } else {
            canvas.drawBitmap(bg, null, Rect(0, 0, size, size), null)
        }
    }

    var avatar: Bitmap? = null
    if (item.avatar != null && !item.avatar!!.isEmpty()) {
        avatar = BitmapFactory.decodeFile(item.avatar)
    }
    var roundedAvatar: Bitmap? = null
    if (avatar != null) {
        // Paints an opaque disc, then draws the avatar with SRC_IN so only the pixels inside the
        // disc survive. The radius is half the width, so a non-square avatar is clipped by a
        // circle sized to its width.
        roundedAvatar = Bitmap.createBitmap(avatar.width, avatar.height, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(roundedAvatar)
        val paintAvatar = Paint()
        val rect = Rect(0, 0, avatar.width, avatar.height)
        paintAvatar.isAntiAlias = true
        canvas2.drawARGB(0, 0, 0, 0)
        paintAvatar.color = -0xbdbdbe
        canvas2.drawCircle((avatar.width / 2.0f), (avatar.height / 2.0f), (avatar.width / 2.0f), paintAvatar)
        paintAvatar.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas2.drawBitmap(avatar, rect, rect, paintAvatar)
    }


    // Both the 226 px avatar at offset 42 and the 230 px phone icon at offset 40 are centred on
    // (155, 155), the ring's centre.
    if (roundedAvatar == null) {
        val phoneIcon = context.loadAssetBitmap("image/im_phone.png")

        canvas.drawBitmap(phoneIcon!!, null, Rect(40, 40, 40 + 230, 40 + 230), null)
    } else {
        canvas.drawBitmap(roundedAvatar, null, Rect(42, 42, 42 + 226, 42 + 226), null)
    }
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 23f
    // Below 100%, a grey full-circle track is drawn and then a coloured arc of level × 3.6 degrees
    // starting at 12 o'clock. For example, 25% sweeps 90 degrees. At 100% a single green ring is
    // drawn instead.
    if (level != 100) {
        paint.color = Color.parseColor("#a9aaae")
        canvas.drawCircle(155f, 155f, 103.5f, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND

        // Red below 20, amber from 20 to 39, yellow-green from 40 to 77, and green from 78 up.
        if (level < 20) {
            paint.color = Color.parseColor("#ea4e3d")
        } else if (level < 40) {
            paint.color = Color.parseColor("#e4ab41")
        } else if (level < 78) {
            paint.color = Color.parseColor("#bbe441")
        } else {
            paint.color = Color.parseColor("#65c466")
        }
        val path = Path()
        // With forceMoveTo set to true, the arc starts a new contour, so no line is drawn from the
        // path origin.
        path.arcTo(RectF(155f - 103.5f, 155f - 103.5f, 155f + 103.5f, 155f + 103.5f), -90f, level * 36f / 10f, true)
        canvas.drawPath(path, paint)
    } else {
        paint.color = Color.parseColor("#65c466")
        canvas.drawCircle(155f, 155f, 103.5f, paint)
    }

    paint.style = Paint.Style.FILL
    paint.strokeWidth = 3f
    paint.color = item.colorText
    paint.textSize = 140f
    if (item.font != null && !item.font!!.isEmpty()) {
        paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + item.font))
    }
    // The paint was created with default LEFT alignment, so the percentage starts at x 40 with its
    // baseline at y 442.
    canvas.drawText("$level%", 40f, 442f, paint)

    paint.color = Color.BLACK
    // Not charging: the widget is clipped with corners of size / 10 = 51.2 px and returned. If the
    // mask allocation fails with OutOfMemoryError, the unclipped bitmap is returned.
    if (!charging) {
        paint.setAlpha(255)
        try {
            val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
            val canvas2 = Canvas(mask)
            var rd = (mask.height / 10f).toFloat()
            canvas2.drawRoundRect(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), rd, rd, paint)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawBitmap(mask, 0f, 0f, paint)
            paint.setXfermode(null)
        } catch (e: OutOfMemoryError) {
        }

        return bitmap
    }
    // At exactly 100 the green flash variant is used; otherwise the regular one.
    var flash = if (level < 100) context.loadAssetBitmap("image/im_flash.png")
    else context.loadAssetBitmap("image/im_flash_green.png")
    val flashClear = context.loadAssetBitmap("image/im_flash_clear.png")

    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
    // Erases the ring under a 40 px box from (135, 35) to (175, 75), which straddles the top of
    // the ring at y 51.5. The flash icon is then drawn into that cleared spot.
    canvas.drawBitmap(flashClear!!, null, Rect((155 - 20), 155 - 120, (155 + 20), 155 - 80), paint)
    canvas.drawBitmap(flash!!, null, Rect((155 - 20), 155 - 120, (155 + 20), 155 - 80), null)
    // A fresh bitmap gets the background first, and the icon-and-ring layer is drawn over it. The
    // cleared area around the flash therefore shows the background.
    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas3 = Canvas(result)
    paint.setXfermode(null)
    var bg: Bitmap? = null
    if (item.imBg != null && !item.imBg!!.isEmpty()) {
        bg = BitmapFactory.decodeFile(item.imBg)
    }
    if (bg == null) {
        drawGradientBackground(canvas3, size, size, item.color1, item.color2, item.color3, paint!!)
    } else {
        canvas3.drawBitmap(bg, null, Rect(0, 0, size, size), null)
    }

    canvas3.drawBitmap(bitmap, 0f, 0f, paint)


    paint.setAlpha(255)

    try {
        // Same rounded clip as the non-charging path, applied to the composited result. An
        // OutOfMemoryError again leaves the result unclipped.
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
        val canvas2 = Canvas(mask)
        var rd = (mask.height / 10f).toFloat()
        canvas2.drawRoundRect(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), rd, rd, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
        canvas3.drawBitmap(mask, 0f, 0f, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
    } catch (e: OutOfMemoryError) {
    }

    return result
}
