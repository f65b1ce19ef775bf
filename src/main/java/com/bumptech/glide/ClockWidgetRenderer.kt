/*
 * Draws a clock widget into an offscreen bitmap. renderClockBitmap reads the current time,
 * sometimes in a time zone the item names, and paints a background image or gradient. It then
 * draws one of eight numbered layouts through drawStyledText, drawTextBadge and drawBatteryPin,
 * and clips the result to rounded corners. All drawing helpers work on one Paint passed down from
 * renderClockBitmap, so colour, alpha, size, alignment, typeface, shader and transfer mode set by
 * one call carry into the next unless they are reset. The remaining top-level functions stand
 * apart: a scale-type mapping, a colour preset list, a background-thread start, a value
 * normaliser, hex colour formatting, and visibility toggles for label pairs on
 * PermissionControlCenterFragment.
 */
@file:JvmName("ClockWidgetRenderer")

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


import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.ui.controlcenter.ui.permission.PermissionControlCenterFragment
import com.zentelin.launcherios.utils.AppsLoadedCallback
import com.zentelin.launcherios.utils.ContactAppLoader
import com.zentelin.launcherios.utils.drawGradientBackground
import com.zentelin.launcherios.utils.formatTwoDigits
import com.zentelin.launcherios.utils.getMonthName
import com.zentelin.launcherios.utils.getShortDayName
import com.zentelin.launcherios.utils.getWeatherData
import com.zentelin.launcherios.utils.loadAssetBitmap
import com.zentelin.launcherios.widget.W_weather.utils.formatTemperature

import ios.launcher.launcherios.iphone.R

import model.ColorConfig

import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone



/**
 * Maps a stored integer to an ImageView scale type. Values 4 and 7, and any other value not
 * listed, including negatives, all fall to CENTER.
 */
fun Int.toScaleType(): ImageView.ScaleType {
    return when (this) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}

/**
 * Draws a rounded tile at left and top of the given width and height, centres the text on it
 * through drawStyledText, then lays a vertical gradient over the lower half. It changes the shared
 * paint's colour, size, alignment, alpha and possibly typeface, and leaves them changed for later
 * calls.
 */
fun drawTextBadge(
    context: Context,
    canvas: Canvas,
    paint: Paint,
    text: String?,
    textSize: Int,
    textColor: Int,
    fontName: String?,
    left: Float,
    top: Float,
    width: Float,
    height: Float
) {
    val right = left + width
    val bottom = top + height
    val rect = RectF(left, top, right, bottom)
    // Lower half of the badge. The gradient below spans the full height, so this rect shows only
    // its second half, starting from the colour halfway along.
    val midRect = RectF(left, top + height / 2f, right, bottom)

    // Tile fill colour, set before the tile is drawn. drawStyledText later replaces it with
    // textColor for the text.
    paint.color = -16777216
    canvas.drawRoundRect(rect, 15f, 15f, paint)

    // The size must be set before descent() and ascent() are read, because both come from the
    // paint's current size.
    paint.textSize = textSize.toFloat()
    // Horizontal centre of the badge. With Align.CENTER the text is centred on this x.
    val centerX = (1).let { left + width / 2f }
    // ascent is negative and descent positive, so subtracting half their sum moves the baseline
    // down until the glyphs sit on the middle. For example, ascent -80 and descent 20 give (20 -
    // 80) / 2 = -30, so the baseline moves 30 pixels down.
    val centerY = top + height / 2f - (paint.descent() + paint.ascent()) / 2f
    // Alpha comes from textColor itself, so a translucent text colour stays translucent after
    // drawStyledText applies alpha over the colour.
    drawStyledText(
        context, text, canvas, paint,
        centerX, centerY, textSize,
        Color.alpha(textColor), textColor, fontName, Paint.Align.CENTER
    )

    // Glossy highlight over the lower half of the badge
    paint.shader = LinearGradient(
        left, top, left, bottom, intArrayOf(
            Color.parseColor("#84ffffff"),
            Color.parseColor("#00ffffff")
        ), null, Shader.TileMode.MIRROR
    )
    // Painted with the paint's current alpha. drawStyledText set that alpha from textColor, unless
    // the text was null or empty and it returned early.
    canvas.drawRect(midRect, paint)
    // Cleared because the paint is shared. If the shader were left in place, later fills and text
    // would be painted with this gradient.
    paint.shader = null
}

/**
 * Draws the pin image scaled to the given width, reads the battery charge from the sticky battery
 * broadcast, and writes the figure over the pin. It changes the shared paint's alignment, text
 * size and possibly typeface, and does not restore them.
 */
fun drawBatteryPin(
    context: Context,
    canvas: Canvas,
    paint: Paint,
    x: Int,
    y: Int,
    width: Int,
    style: Int,
    item: ItemWidgetColorClock
) {
    // The height keeps a fixed ratio to the width, with integer division. Width 140 gives 140 *
    // 266 / 486 = 37240 / 486 = 76.
    val pinHeight = width * 266 / 486
    val destRect =
        Rect(x, y, x + width, y + pinHeight)
    val pinBitmap = context.loadAssetBitmap(
        "image/ic_pin.png"
    )
    // A null source rect draws the whole bitmap, stretched into destRect.
    canvas.drawBitmap(pinBitmap, null, destRect, null)

    // Sticky broadcast, read without registering a real receiver
    val batteryIntent =
        context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
    // With no sticky intent returned, the text falls back to the value 100.
    val level = if (batteryIntent != null) {
        val batteryLevel = batteryIntent.getIntExtra("level", -1)
        val scale = batteryIntent.getIntExtra("scale", -1)
        // Percent from the raw level and scale, truncated by integer division. Level 57 of scale
        // 100 gives 57, and level 3 of scale 4 gives 75.
        batteryLevel * 100 / scale
    } else {
        100
    }

    paint.textAlign = Paint.Align.CENTER
    // A null or empty font leaves whatever typeface the shared paint already holds.
    val fontName = item.getFont()
    if (fontName != null && !fontName.isEmpty()) {
        // Loaded from the assets fonts folder. It stays on the paint, so later text drawn with a
        // null font inherits it.
        val typeface = Typeface.createFromAsset(context.getAssets(), "fonts/$fontName")
        paint.setTypeface(typeface)
    }
    // Style 8, the short layout, gets smaller battery text: 34 instead of 48.
    if (style != 8) {
        paint.setTextSize(48f)
    } else {
        paint.setTextSize(34f)
    }
    val batteryX = (x / 1.3f + width / 2).toInt()
    // 972 is twice 486, so this is the vertical middle of the pin. With x 45, y 45 and width 140:
    // 37240 / 972 = 38, so the result is 83.
    val batteryY = (y + width * 266 / 972).toFloat()
    // Full charge drops the percent sign, so 100 shows as "100" and 57 shows as "57%".
    val batteryText = if (level == 100) "$level" else "$level%"

    // The baseline is shifted by half of descent plus ascent, so the glyphs centre on batteryY. It
    // is then truncated to a whole pixel.
    canvas.drawText(batteryText, batteryX.toFloat(), (batteryY - (paint.descent() + paint.ascent()) / 2f).toInt().toFloat(), paint)
    paint.shader = null
}

/**
 * Sets colour, alignment, size, alpha and an optional typeface on the shared paint, then draws one
 * line with x as the alignment anchor and y as the baseline. Null or empty text returns before any
 * paint field changes, so the caller's paint state stays as it was.
 */
fun drawStyledText(
    context: Context,
    text: String?,
    canvas: Canvas,
    paint: Paint,
    x: Float,
    y: Float,
    textSize: Int,
    alpha: Int,
    color: Int,
    fontName: String?,
    align: Paint.Align?
) {
    if (text == null || text.isEmpty()) return
    // Alpha is applied after the colour, so it overrides the colour's own alpha. A
    // half-transparent colour passed with alpha 255 is drawn opaque.
    paint.color = color
    // A null align keeps the alignment left by the previous call.
    if (align != null) paint.textAlign = align
    paint.textSize = textSize.toFloat()
    paint.alpha = alpha
    // A null font keeps the previous typeface. A named font is loaded from the assets fonts folder
    // on every call; nothing here caches it.
    if (fontName != null) {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
        paint.typeface = typeface
    }
    canvas.drawText(text, x, y, paint)
}

/**
 * Starts work off the calling thread. ContactAppLoader runs on a new thread and receives a Handler
 * built around AppsLoadedCallback. Both are given the same results list instance.
 */
fun loadAsync(context: Context, onComplete: com.google.android.material.internal.b) {
    val results = ArrayList<Any?>()
    // The Handler(Callback) constructor binds to the calling thread's Looper. It throws if that
    // thread has none, so this must be called from a looper thread such as the main thread.
    val mainHandler = Handler(AppsLoadedCallback(0, onComplete, results))
    // The thread is started but not stored, so nothing here can join, interrupt or check it.
    Thread(ContactAppLoader(context, mainHandler, 0, results)).start()
}

/**
 * Returns a new list of 55 ColorConfig presets on each call, so a caller may change it without
 * affecting later calls. The 17 entries from the one starting #fcfa67 through the one starting
 * #879af2 pass a real middle colour; every other entry passes -1 there.
 */
fun buildColorPresets(): ArrayList<ColorConfig> {
    val presets = ArrayList<ColorConfig>()
    // The order of the add calls fixes each preset's index in the returned list. Inserting or
    // removing a line shifts every later index.
    presets.add(ColorConfig(Color.parseColor("#6CC6F3"), -1, Color.parseColor("#F29BF5")))
    presets.add(ColorConfig(Color.parseColor("#80ff72"), -1, Color.parseColor("#7ee8fa")))
    presets.add(ColorConfig(Color.parseColor("#b279a7"), -1, Color.parseColor("#d387ab")))
    presets.add(ColorConfig(Color.parseColor("#d387ab"), -1, Color.parseColor("#e899dc")))
    presets.add(ColorConfig(Color.parseColor("#a7acd9"), -1, Color.parseColor("#9e8fb2")))
    presets.add(ColorConfig(Color.parseColor("#e7a977"), -1, Color.parseColor("#ebbe9b")))
    presets.add(ColorConfig(Color.parseColor("#ff928b"), -1, Color.parseColor("#ffac81")))
    presets.add(ColorConfig(Color.parseColor("#233329"), -1, Color.parseColor("#63d471")))
    presets.add(ColorConfig(Color.parseColor("#fc575e"), -1, Color.parseColor("#90d5ec")))
    presets.add(ColorConfig(Color.parseColor("#fb8085"), -1, Color.parseColor("#f9c1b1")))
    presets.add(ColorConfig(Color.parseColor("#3eadcf"), -1, Color.parseColor("#abe9cd")))
    presets.add(ColorConfig(Color.parseColor("#a88beb"), -1, Color.parseColor("#f8ceec")))
    presets.add(ColorConfig(Color.parseColor("#f1a7f1"), -1, Color.parseColor("#fad0c4")))
    presets.add(ColorConfig(Color.parseColor("#ff8489"), -1, Color.parseColor("#d5adc8")))
    presets.add(ColorConfig(Color.parseColor("#f9d976"), -1, Color.parseColor("#f39f86")))
    presets.add(ColorConfig(Color.parseColor("#fb7ba2"), -1, Color.parseColor("#fce043")))
    presets.add(ColorConfig(Color.parseColor("#b58ecc"), -1, Color.parseColor("#5de6de")))
    presets.add(ColorConfig(Color.parseColor("#d99ec9"), -1, Color.parseColor("#f6f0c4")))
    presets.add(ColorConfig(Color.parseColor("#0bab64"), -1, Color.parseColor("#3bb78f")))
    presets.add(ColorConfig(Color.parseColor("#6782b4"), -1, Color.parseColor("#b1bfd8")))
    presets.add(ColorConfig(Color.parseColor("#9795ef"), -1, Color.parseColor("#f9c5d1")))
    presets.add(ColorConfig(Color.parseColor("#f53803"), -1, Color.parseColor("#f5d020")))
    presets.add(ColorConfig(Color.parseColor("#dad2f3"), -1, Color.parseColor("#fba8a4")))
    presets.add(ColorConfig(Color.parseColor("#fe5f75"), -1, Color.parseColor("#fc9842")))
    presets.add(ColorConfig(Color.parseColor("#f5e3e6"), -1, Color.parseColor("#d9e4f5")))
    presets.add(ColorConfig(Color.parseColor("#f67062"), -1, Color.parseColor("#fc5296")))
    presets.add(ColorConfig(Color.parseColor("#d5d0e5"), -1, Color.parseColor("#f3e6e8")))
    presets.add(ColorConfig(Color.parseColor("#55d284"), -1, Color.parseColor("#f2cf07")))
    presets.add(ColorConfig(Color.parseColor("#eb6b9d"), -1, Color.parseColor("#ee8c68")))
    presets.add(ColorConfig(Color.parseColor("#e975a8"), -1, Color.parseColor("#726cf8")))
    // First of the 17 entries that give three separate parsed colours instead of -1 in the middle.
    presets.add(ColorConfig(Color.parseColor("#fcfa67"), Color.parseColor("#8cfc6b"), Color.parseColor("#54d169")))
    presets.add(ColorConfig(Color.parseColor("#feb16d"), Color.parseColor("#e33981"), Color.parseColor("#ba3a69")))
    presets.add(ColorConfig(Color.parseColor("#ffa3d5"), Color.parseColor("#d76aff"), Color.parseColor("#7d17a2")))
    presets.add(ColorConfig(Color.parseColor("#5ff9ff"), Color.parseColor("#34e3af"), Color.parseColor("#29b58b")))
    presets.add(ColorConfig(Color.parseColor("#b9c3ff"), Color.parseColor("#14c1e0"), Color.parseColor("#009fd5")))
    presets.add(ColorConfig(Color.parseColor("#e1ff7e"), Color.parseColor("#ff9d00"), Color.parseColor("#e58f52")))
    presets.add(ColorConfig(Color.parseColor("#74276c"), Color.parseColor("#c53364"), Color.parseColor("#fd8263")))
    presets.add(ColorConfig(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e863fd")))
    presets.add(ColorConfig(Color.parseColor("#574bcd"), Color.parseColor("#2999ad"), Color.parseColor("#41e975")))
    presets.add(ColorConfig(Color.parseColor("#363553"), Color.parseColor("#903775"), Color.parseColor("#e8458b")))
    presets.add(ColorConfig(Color.parseColor("#5c2774"), Color.parseColor("#335cc5"), Color.parseColor("#637ffd")))
    presets.add(ColorConfig(Color.parseColor("#ea5a6f"), Color.parseColor("#de791e"), Color.parseColor("#fccf3a")))
    presets.add(ColorConfig(Color.parseColor("#f17b41"), Color.parseColor("#e05ba2"), Color.parseColor("#cd4bc9")))
    presets.add(ColorConfig(Color.parseColor("#8929ad"), Color.parseColor("#436aac"), Color.parseColor("#43b7b8")))
    presets.add(ColorConfig(Color.parseColor("#276174"), Color.parseColor("#33c58e"), Color.parseColor("#63fd88")))
    presets.add(ColorConfig(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e963fd")))
    presets.add(ColorConfig(Color.parseColor("#879af2"), Color.parseColor("#d3208b"), Color.parseColor("#fda000")))
    presets.add(ColorConfig(Color.parseColor("#07a3b2"), -1, Color.parseColor("#d9ecc7")))
    presets.add(ColorConfig(Color.parseColor("#849b5c"), -1, Color.parseColor("#bfffc7")))
    presets.add(ColorConfig(Color.parseColor("#eae5c9"), -1, Color.parseColor("#6cc6cb")))
    presets.add(ColorConfig(Color.parseColor("#eef3d2"), -1, Color.parseColor("#fc8884")))
    presets.add(ColorConfig(Color.parseColor("#50d5b7"), -1, Color.parseColor("#067d68")))
    presets.add(ColorConfig(Color.parseColor("#b51f1a"), -1, Color.parseColor("#f98ef6")))
    presets.add(ColorConfig(Color.parseColor("#9fa5d5"), -1, Color.parseColor("#e8f5c8")))
    presets.add(ColorConfig(Color.parseColor("#014871"), -1, Color.parseColor("#a0ebcf")))
    return presets
}

// Renders the colour clock widget; style 8 is the short (800x370) layout, overlayType picks the face
fun renderClockBitmap(context: Context, style: Int, overlayType: Int, item: ItemWidgetColorClock): Bitmap {
    // shortname stays null when the item has no itemTimeShow. Layout 2 checks it for null, and
    // layouts 3 and 4 check it for null or empty, to decide which text to draw and where.
    val shortname: String?
    val time = item.itemTimeShow
    var hour: Int
    val minute: Int
    // The Calendar starts at the current moment in the device's default zone.
    val calendar = Calendar.getInstance()
    shortname = if (time != null) {
        // Layout 7 keeps the device zone even when the item names one; every other layout reads
        // the time in the item's zone. An ID that TimeZone does not recognise yields GMT.
        if (overlayType != 7) {
            calendar.timeZone = TimeZone.getTimeZone(time.name)
        }
        time.shortname
    } else {
        null
    }
    // HOUR is 0..11. When the 24 hour preference is true, or was never set, HOUR_OF_DAY (0..23)
    // replaces it.
    hour = calendar.get(Calendar.HOUR)
    // In the 12 hour reading, midnight and noon come back as 0, so both are shown as 12.
    if (hour == 0) hour = 12
    // The preference is read on every render, so a change appears on the next bitmap built.
    if (context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
            .getBoolean("time_format_24h", true)
    ) {
        // Example: at 14:05, HOUR gives 2 and this line replaces it with 14. At 00:30, 12 hour
        // mode shows 12 and 24 hour mode shows 0.
        hour = calendar.get(Calendar.HOUR_OF_DAY)
    }
    minute = calendar.get(Calendar.MINUTE)
    // DAY_OF_WEEK: Sunday is 1. Sunday therefore falls to the else branch.
    val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
    val dayOfWeekName = when (weekDay) {
        2 -> context.resources.getString(R.string.monday)
        3 -> context.resources.getString(R.string.tuesday)
        4 -> context.resources.getString(R.string.wednesday)
        5 -> context.resources.getString(R.string.thursday)
        6 -> context.resources.getString(R.string.friday)
        7 -> context.resources.getString(R.string.saturday)
        else -> context.resources.getString(R.string.sunday)
    }
    // Calendar.MONTH is zero-based and is passed to getMonthName unchanged.
    val month = getMonthName(calendar.get(Calendar.MONTH), context)
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

    // Every style other than 8 gets a square 800 by 800 canvas. All layouts below assume a width
    // of 800.
    val bitmapHeight = if (style == 8) 370 else 800
    val bitmap = Bitmap.createBitmap(800, bitmapHeight, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val canvas = Canvas(bitmap)

    // BitmapFactory.decodeFile returns null when the file cannot be read or decoded, so a bad path
    // falls back to the gradient just as an empty one does.
    val nameBitmap = if (item.getImBg() != null && !item.getImBg()!!.isEmpty()) {
        BitmapFactory.decodeFile(item.getImBg())
    } else {
        null
    }

    if (nameBitmap == null) {
        drawGradientBackground(
            canvas, 800, bitmapHeight,
            item.getColor1(),
            item.getColor2(),
            item.getColor3(), paint
        )
    } else {
        // A null source rect stretches the whole image over the canvas, ignoring its aspect ratio.
        canvas.drawBitmap(nameBitmap, null, Rect(0, 0, 800, bitmapHeight), null)
    }

    // Values outside 0 to 7 match no branch, leaving only the background and the rounded clip.
    when (overlayType) {
        0 -> {
            // Layout 0 draws large hour and minute figures on separate lines at the right edge, at
            // alpha 100, and the day name and date at the left. The minute is drawn as a plain
            // number, so five past shows as 5.
            if (style != 8) {
                drawBatteryPin(context, canvas, paint, 45, 45, 140, style, item)
                drawStyledText(
                    context, "$hour", canvas, paint,
                    (800 - 1 * 20).toFloat(), 375f, 400,
                    100, item.getColorText(), item.getFont(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context, "$minute", canvas, paint,
                    (800 - 1 * 20).toFloat(), 715f, 400,
                    100, item.getColorText(), item.getFont(), Paint.Align.RIGHT
                )
                // The day name uses getFont1 while the figures and date use getFont, so the two
                // can differ.
                drawStyledText(
                    context, dayOfWeekName, canvas, paint,
                    (1 * 20).toFloat(),
                    645f, 130, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.LEFT
                )
                drawStyledText(
                    context, "$month $dayOfMonth", canvas, paint,
                    (1 * 20).toFloat(), 745f, 70,
                    255, item.getColorText(), item.getFont(), Paint.Align.LEFT
                )
            } else {
                // The short layout joins hour and minute on one line and drops to smaller sizes.
                drawBatteryPin(context, canvas, paint, 30, 30, 100, style, item)
                drawStyledText(
                    context, "$hour:${formatTwoDigits(minute)}",
                    canvas, paint, 780f, 280f, 250, 100,
                    item.getColorText(), item.getFont(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context, dayOfWeekName, canvas, paint, 30f,
                    285f, 90, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.LEFT
                )
                drawStyledText(
                    context, "$month $dayOfMonth", canvas, paint, 30f,
                    350f, 45, 255, item.getColorText(),
                    item.getFont(), Paint.Align.LEFT
                )
            }
        }
        1 -> {
            val dayOfWeekShort = getShortDayName(calendar.get(Calendar.DAY_OF_WEEK), context)
            // Difference in milliseconds between the calendar's zone and the device zone.
            // rawOffset excludes daylight saving, and with no item zone the result is 0.
            val offset = calendar.timeZone.rawOffset - TimeZone.getDefault().rawOffset
            val timeStr = "$hour:${formatTwoDigits(minute)}"
            val negativeFlag = if (offset < 0) {
                -1
            } else {
                1
            }

            val offsetAbs = Math.abs(offset)
            // Example: -16200000 ms gives abs 16200000, 4 hours and 30 minutes, so the label reads
            // "GMT -4:30". 19800000 gives "GMT 5:30" with no plus sign, and 3600000 gives "GMT 1".
            val offsetHours = offsetAbs / 3600000
            val offsetMinutes = offsetAbs % 3600000 / 60000
            var extraOffsetText = ""
            // The minutes part is appended only when it is non-zero.
            if (offsetMinutes == 0) {
            } else {
                extraOffsetText = ":$offsetMinutes"
            }

            val gtmOffsetStr = "GMT " + (if (negativeFlag < 0) "-" else "") + offsetHours + extraOffsetText
            val dateStr = "$month, $dayOfMonth"

            // Tall layout: time centred, offset at top left, short day name at top right, date
            // centred at the bottom. The short layout repeats this arrangement with smaller sizes.
            if (style != 8) {
                drawStyledText(
                    context, timeStr, canvas, paint, 400f, 507f,
                    260, 255, item.getColorText(), item.getFont(), Paint.Align.CENTER
                )
                drawStyledText(
                    context, gtmOffsetStr, canvas, paint, 30f,
                    100f, 60, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.LEFT
                )
                drawStyledText(
                    context, dayOfWeekShort, canvas, paint, 770f,
                    100f, 60, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context, dateStr, canvas, paint, 400f,
                    755f, 60, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.CENTER
                )
            } else {
                drawStyledText(
                    context, timeStr, canvas, paint, 400f, 280f,
                    250, 255, item.getColorText(), item.getFont(), Paint.Align.CENTER
                )
                drawStyledText(
                    context, gtmOffsetStr, canvas, paint, 30f,
                    60f, 45, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.LEFT
                )
                drawStyledText(
                    context, dayOfWeekShort, canvas, paint, 770f,
                    60f, 45, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context, dateStr, canvas, paint, 400f,
                    350f, 45, 255, item.getColorText(),
                    item.getFont1(), Paint.Align.CENTER
                )
            }
        }
        2 -> {
            // Layout 2 puts the time at the bottom left. When a zone short name exists it takes
            // the top line, and the date moves below it in smaller text; otherwise the date takes
            // the top line.
            val dayShort = getShortDayName(calendar.get(Calendar.DAY_OF_WEEK), context)
            val timeStr = "$hour:${formatTwoDigits(minute)}"
            val dateLine = "$dayShort, $month $dayOfMonth"

            if (style != 8) {
                drawStyledText(
                    context, timeStr, canvas, paint, 50f, 720f,
                    190, 255, item.getColorText(), item.getFont(), Paint.Align.LEFT
                )
                if (shortname != null) {
                    drawStyledText(
                        context, shortname, canvas, paint, 50f,
                        120f, 60, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                    drawStyledText(
                        context, dateLine, canvas, paint, 50f,
                        185f, 40, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                } else {
                    drawStyledText(
                        context, dateLine, canvas, paint, 50f,
                        120f, 60, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                }
            } else {
                drawStyledText(
                    context, timeStr, canvas, paint, 30f, 330f,
                    120, 255, item.getColorText(), item.getFont(), Paint.Align.LEFT
                )
                if (shortname != null) {
                    drawStyledText(
                        context, shortname, canvas, paint, 30f,
                        70f, 50, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                    drawStyledText(
                        context, dateLine, canvas, paint, 30f,
                        120f, 35, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                } else {
                    drawStyledText(
                        context, dateLine, canvas, paint, 30f,
                        80f, 50, 255, item.getColorText(),
                        item.getFont1(), Paint.Align.LEFT
                    )
                }
            }
        }
        3 -> {
            // Fixed fill for both tiles. drawStyledText later replaces the colour with the text
            // colour for the figures.
            paint.color = Color.parseColor("#44ffffff")
            val hourRect: RectF
            val minuteRect: RectF
            val radius: Int
            val textSize: Int

            if (style != 8) {
                // Tall tiles are 340 by 340, side by side with a 40 gap. Short tiles are 298 wide
                // by 297 high.
                hourRect = RectF(40f, 230f, 380f, 570f)
                minuteRect = RectF(420f, 230f, 760f, 570f)
                textSize = 230
                radius = 40
            } else {
                hourRect = RectF(82f, 40f, 380f, 337f)
                minuteRect = RectF(420f, 40f, 718f, 337f)
                textSize = 200
                radius = 40
            }

            canvas.drawRoundRect(hourRect, radius.toFloat(), radius.toFloat(), paint)
            canvas.drawRoundRect(minuteRect, radius.toFloat(), radius.toFloat(), paint)
            // The size is set before reading the metrics, so textY matches the size drawStyledText
            // will apply.
            paint.setTextSize(textSize.toFloat())
            val hourText = formatTwoDigits(hour)
            val minuteText = formatTwoDigits(minute)
            // Both tiles share top and height, so one baseline serves hour and minute. In the tall
            // layout the centre is 230 + 340 / 2 = 400 before the metric shift.
            val textY = hourRect.top + hourRect.height() / 2f -
                    (paint.descent() + paint.ascent()) / 2f

            drawStyledText(
                context, hourText, canvas, paint,
                hourRect.left + hourRect.width() / 2f,
                textY, textSize, 255, item.getColorText(),
                item.getFont(), Paint.Align.CENTER
            )
            drawStyledText(
                context, minuteText, canvas, paint,
                minuteRect.left + minuteRect.width() / 2f,
                textY, textSize, 255, item.getColorText(),
                item.getFont(), Paint.Align.CENTER
            )

            // Only the tall layout draws the date line and the zone short name.
            if (style != 8) {
                // Set here only so the descent and ascent in the y offset match the size 70 passed
                // to drawStyledText.
                paint.textSize = 70f
                val bottomLine = "$dayOfWeekName, $month $dayOfMonth"
                drawStyledText(
                    context, bottomLine, canvas, paint,
                    400f, 685f - (paint.descent() + paint.ascent()) / 2f,
                    70, 200, item.getColorText(),
                    item.getFont1(), Paint.Align.CENTER
                )
                // The zone short name goes above the tiles only when it is present and non-empty.
                if (shortname != null && !shortname.isEmpty()) {
                    drawStyledText(
                        context, shortname, canvas, paint, 400f,
                        115f - (paint.descent() + paint.ascent()) / 2f,
                        70, 200, item.getColorText(),
                        item.getFont1(), Paint.Align.CENTER
                    )
                }
            }
        }
        4 -> {
            val dayShort = getShortDayName(calendar.get(Calendar.DAY_OF_WEEK), context)

            // Tiles and digits go to a separate layer so the digits and a middle line can be cut out of the tiles
            val maskBitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
            val maskCanvas = Canvas(maskBitmap)
            // The tiles take the text colour, including its own alpha.
            paint.color = item.getColorText()
            val hourRect: RectF
            val minuteRect: RectF
            val radius: Int
            val textSize: Int
            // Half the height of the band cut across both tiles.
            val lineGap: Int

            if (style != 8) {
                hourRect = RectF(40f, 230f, 380f, 570f)
                minuteRect = RectF(420f, 230f, 760f, 570f)
                textSize = 230
                radius = 40
                lineGap = 7
            } else {
                hourRect = RectF(82f, 40f, 380f, 337f)
                minuteRect = RectF(420f, 40f, 718f, 337f)
                textSize = 200
                radius = 40
                lineGap = 5
            }

            maskCanvas.drawRoundRect(hourRect, radius.toFloat(), radius.toFloat(), paint)
            maskCanvas.drawRoundRect(minuteRect, radius.toFloat(), radius.toFloat(), paint)

            // DST_OUT clears destination pixels wherever the source paints, so this rect erases a
            // horizontal band through the tiles. Tall: 400 - 7 to 400 + 7, that is 393 to 407.
            // Short: 185 - 5 to 185 + 5.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            maskCanvas.drawRect(
                RectF(
                    0.0f,
                    (canvas.height / 2 - lineGap).toFloat(),
                    800.0f,
                    (canvas.height / 2 + lineGap).toFloat()
                ), paint
            )

            // The size is set before reading the metrics, so the shared baseline matches the digit
            // size.
            paint.setTextSize(textSize.toFloat())
            val hourText = formatTwoDigits(hour)
            val minuteText = formatTwoDigits(minute)
            val textY = hourRect.top + hourRect.height() / 2f -
                    (paint.descent() + paint.ascent()) / 2f

            // The paint still carries DST_OUT, so the figures are cut out of the tiles, letting
            // the background show through, rather than painted on them.
            drawStyledText(
                context, hourText, maskCanvas, paint,
                hourRect.left + hourRect.width() / 2f,
                textY, textSize, 255, item.getColorText(),
                item.getFont(), Paint.Align.CENTER
            )
            drawStyledText(
                context, minuteText, maskCanvas, paint,
                minuteRect.left + minuteRect.width() / 2f,
                textY, textSize, 255, item.getColorText(),
                item.getFont(), Paint.Align.CENTER
            )
            // Cleared before any drawing on the main canvas. Left set, the text below would erase
            // the background instead of painting on it.
            paint.xfermode = null

            // The date and name go on the main canvas before the mask layer is laid over it. They
            // sit outside the tile area, so the layer does not hide them.
            if (style != 8) {
                paint.textSize = 70f
                val bottomLine = "$dayShort, $month $dayOfMonth"
                drawStyledText(
                    context, bottomLine, canvas, paint, 400f,
                    685f - (paint.descent() + paint.ascent()) / 2f,
                    70, 200, item.getColorText(),
                    item.getFont1(), Paint.Align.CENTER
                )
                if (shortname != null && !shortname.isEmpty()) {
                    drawStyledText(
                        context, shortname, canvas, paint, 400f,
                        115f - (paint.descent() + paint.ascent()) / 2f,
                        70, 200, item.getColorText(),
                        item.getFont1(), Paint.Align.CENTER
                    )
                }
            }
            // The mask layer is composited last with the default mode, so the cut tiles lie over
            // the background and the text.
            canvas.drawBitmap(maskBitmap, 0f, 0f, null)
        }
        5 -> {
            // Layout 5 stacks hour over minute, both right-aligned at x 770. The minute uses
            // getFont1 and the hour uses getFont.
            if (style != 8) {
                drawStyledText(
                    context, "$hour", canvas, paint, 770f,
                    550f, 250, 255, item.getColorText(),
                    item.getFont(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context, "" + formatTwoDigits(minute),
                    canvas, paint, 770f, 770f, 220, 255,
                    item.getColorText(), item.getFont1(), Paint.Align.RIGHT
                )
            } else {
                drawStyledText(
                    context, "$hour", canvas, paint, 770f,
                    240f, 120, 255, item.getColorText(),
                    item.getFont(), Paint.Align.RIGHT
                )
                drawStyledText(
                    context,
                    "" + formatTwoDigits(minute),
                    canvas, paint, 770f, 337f, 100, 255,
                    item.getColorText(), item.getFont1(), Paint.Align.RIGHT
                )
            }
        }
        6 -> {
            // Converts the zero-based Calendar.MONTH to 1 to 12: March gives 2 + 1 = 3.
            val yearNum = calendar.get(Calendar.YEAR)
            val monthNum = calendar.get(Calendar.MONTH) + 1

            if (style != 8) {
                // Tall: two 340 squares for hour and minute, then a row holding day, month and a
                // wider year badge. Each badge draws its own tile, text and gradient.
                drawTextBadge(
                    context, canvas, paint, "$hour", 220,
                    item.getColorText(), item.getFont(),
                    40f, 103.333336f, 340f, 340f
                )
                drawTextBadge(
                    context, canvas, paint,
                    formatTwoDigits(minute),
                    220, item.getColorText(), item.getFont(),
                    420f, 103.333336f, 340f, 340f
                )
                drawTextBadge(
                    context, canvas, paint,
                    formatTwoDigits(dayOfMonth), 100,
                    item.getColorText(), item.getFont(),
                    40f, 546.6667f, 150f, 150f
                )
                drawTextBadge(
                    context, canvas, paint, "$monthNum", 100,
                    item.getColorText(), item.getFont(),
                    230f, 546.6667f, 150f, 150f
                )
                drawTextBadge(
                    context, canvas, paint, "$yearNum", 100,
                    item.getColorText(), item.getFont(),
                    420f, 546.6667f, 340f, 150f
                )
            } else {
                // The short layout uses 180 squares for hour and minute and 95 high badges 214
                // lower for day, month and year.
                drawTextBadge(
                    context, canvas, paint, "$hour", 120, item.getColorText(),
                    item.getFont(), 203f, 34f, 180f, 180f
                )
                drawTextBadge(
                    context, canvas, paint,
                    formatTwoDigits(minute),
                    120, item.getColorText(), item.getFont(),
                    417f, 34f, 180f, 180f
                )
                drawTextBadge(
                    context, canvas, paint,
                    formatTwoDigits(dayOfMonth), 74,
                    item.getColorText(), item.getFont(),
                    159f, 34f + 214f, 95f, 95f
                )
                drawTextBadge(
                    context, canvas, paint, "$monthNum", 74,
                    item.getColorText(), item.getFont(),
                    288f, 34f + 214f, 95f, 95f
                )
                drawTextBadge(
                    context, canvas, paint, "$yearNum", 74,
                    item.getColorText(), item.getFont(),
                    417f, 34f + 214f, 224f, 95f
                )
            }
        }
        7 -> {
            // May be null. Only the guarded block further down reads it.
            var weatherData = context.getWeatherData()
            val topDate = "$dayOfWeekName, $month $dayOfMonth"

            val topRectLeft: RectF
            val topRectRight: RectF
            val textSize: Int
            val radius: Int
            val centerY: Float

            if (style != 8) {
                // The alpha passed is the text colour's own, so the colour's transparency is kept
                // here, while most other layouts pass a fixed alpha.
                drawStyledText(
                    context, topDate, canvas, paint, 760f,
                    430f, 40, Color.alpha(item.getColorText()), item.getColorText(),
                    item.getFont1(), Paint.Align.RIGHT
                )
                topRectLeft = RectF(40f, 40f, 380f, 380f)
                topRectRight = RectF(420f, 40f, 760f, 380f)
                textSize = 230
                radius = 40
                centerY = topRectLeft.top + topRectLeft.height() / 2f
            } else {
                drawStyledText(
                    context, topDate, canvas, paint, 40f, 255f,
                    27, Color.alpha(item.getColorText()), item.getColorText(),
                    item.getFont1(), Paint.Align.LEFT
                )
                topRectLeft = RectF(40f, 40f, 220f, 220f)
                topRectRight = RectF(260f, 40f, 440f, 220f)
                textSize = 120
                radius = 20
                // Both short tiles share top and height, so the centre is 40 + 90 = 130, the same
                // as topRectLeft would give.
                centerY = topRectRight.top + topRectRight.height() / 2f
            }

            paint.color = Color.parseColor("#44ffffff")
            canvas.drawRoundRect(topRectLeft, radius.toFloat(), radius.toFloat(), paint)
            canvas.drawRoundRect(topRectRight, radius.toFloat(), radius.toFloat(), paint)
            paint.textSize = textSize.toFloat()
            val hourText = formatTwoDigits(hour)
            val minuteText = formatTwoDigits(minute)
            val textY = centerY - (paint.descent() + paint.ascent()) / 2f

            drawStyledText(
                context, hourText, canvas, paint,
                topRectLeft.left + topRectLeft.width() / 2f,
                textY, textSize, Color.alpha(item.getColorText()),
                item.getColorText(), item.getFont(), Paint.Align.CENTER
            )
            drawStyledText(
                context, minuteText, canvas, paint,
                topRectRight.left + topRectRight.width() / 2f,
                textY, textSize, Color.alpha(item.getColorText()),
                item.getColorText(), item.getFont(), Paint.Align.CENTER
            )

            // The zone text is drawn only when current, hourly and a non-empty daily list are all
            // present.
            if (weatherData != null && weatherData.getCurrent() != null &&
                weatherData.getHourly() != null && weatherData.getDaily() != null &&
                !weatherData.getDaily()!!.isEmpty()
            ) {
                // dt is compared in seconds, so the millisecond clock is divided by 1000.
                val nowSeconds = System.currentTimeMillis() / 1000
                // Entries with missing data are skipped through the caught NullPointerExceptions
                for (hourly in weatherData.getHourly()!!) {
                    // Only hourly entries at or after the present moment are visited.
                    if (hourly.getDt() >= nowSeconds) {
                        try {
                            hourly.getWeather()!![0]!!.getDescription()
                        } catch (e: NullPointerException) {
                            continue
                        }

                        try {
                            formatTemperature(context, hourly.getTemp())
                        } catch (npe: NullPointerException) {
                        }

                        try {
                            val dailyTemp = weatherData.getDaily()!![0]!!.getTemp()
                            formatTemperature(context, dailyTemp!!.getMax())
                            formatTemperature(context, dailyTemp.getMin())

                            var iconBitmap = context.loadAssetBitmap(
                                "wea/" + hourly.getWeather()!![0]!!.getIcon() + ".png"
                            )
                            if (iconBitmap == null) {
                                iconBitmap = context.loadAssetBitmap("wea/04n.png")
                            }
                        } catch (npe: NullPointerException) {
                        }
                    }
                }

                if (style != 8) {
                    // In the tall layout the zone text goes under the date at the right edge. In
                    // the short one it is right-aligned at x 440, the right edge of the second
                    // tile.
                    drawStyledText(
                        context, weatherData.getTimezone(), canvas, paint,
                        760f, 490f, 40, Color.alpha(item.getColorText()), item.getColorText(),
                        item.getFont1(), Paint.Align.RIGHT
                    )
                    topRectLeft.set(40f, 420f, 380f, 760f)
                } else {
                    drawStyledText(
                        context, weatherData.getTimezone(), canvas, paint,
                        440f, 255f, 27, Color.alpha(item.getColorText()),
                        item.getColorText(), item.getFont1(), Paint.Align.RIGHT
                    )
                    topRectLeft.set(480f, 43f, 770f, 333f)
                }
            }
        }
    }
    // Clip the whole widget to rounded corners
    paint.alpha = 255
    // The mask only needs alpha, which ARGB_4444 keeps in 4 bits per pixel.
    val finalMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
    // The short layout uses height / 10 with integer division, 370 / 10 = 37. The tall layout uses
    // 51.2.
    val radius =
        if (style != 8) 51.2f else (finalMask.height / 10).toFloat()
    val maskCanvas = Canvas(finalMask)
    // Painted with whatever colour the paint last held. Only alpha matters for DST_IN, and the
    // alpha was just forced to 255, so the kept area stays fully opaque instead of taking the 100
    // or 200 left by earlier text.
    maskCanvas.drawRoundRect(0.0f, 0.0f, finalMask.width.toFloat(), finalMask.height.toFloat(), radius, radius, paint)
    // DST_IN keeps canvas pixels only where the mask is opaque, so everything outside the rounded
    // rect becomes transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(finalMask, 0f, 0f, paint)
    paint.xfermode = null

    return bitmap
}

/**
 * Maps value linearly so that min gives 1 and max gives 0; note max comes before min in the
 * parameters. Value 25 with max 30 and min 10 gives 1 - 15 / 20 = 0.25. Values outside the range
 * land outside 0 to 1, and equal max and min divide by zero in float, giving NaN or an infinity.
 */
fun normalize(value: Float, max: Float, min: Float): Float {
    return 1.0f - (value - min) / (max - min)
}

/**
 * Gives #AARRGGBB when includeAlpha is true; otherwise the mask drops the top byte and gives
 * #RRGGBB. For example, -1 gives #FFFFFFFF or #FFFFFF.
 */
fun Int.toHexString(includeAlpha: Boolean): String {
    val formatStr = if (includeAlpha) "#%08X" else "#%06X"
    // -0x1 keeps all 32 bits. %X prints a negative Int in its unsigned two's complement form, so
    // no minus sign appears.
    val mask = if (includeAlpha) -0x1 else 0xFFFFFF
    return String.format(formatStr, this and mask).uppercase(Locale.getDefault())
}

/**
 * The active label goes INVISIBLE, keeping its space, while done shows; otherwise done is GONE.
 * binding throws when the view is gone.
 */
fun PermissionControlCenterFragment.setAccessibilityState(status: Boolean) {
    // Every call writes both views, so the pair ends in the same state whatever it was before.
    val binding = this.binding
    if (status) {
        binding.tvActiveAccessibility.setVisibility(View.INVISIBLE)
        binding.tvDoneAccessibility.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveAccessibility.setVisibility(View.VISIBLE)
    binding.tvDoneAccessibility.setVisibility(View.GONE)
}

/**
 * Same pattern as setAccessibilityState, applied to the tvActiveModify and tvDoneModify pair.
 */
fun PermissionControlCenterFragment.setModifyState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveModify.setVisibility(View.INVISIBLE)
        binding.tvDoneModify.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveModify.setVisibility(View.VISIBLE)
    binding.tvDoneModify.setVisibility(View.GONE)
}

/**
 * Same pattern, applied to the tvActiveBluetooth and tvDoneBluetooth pair.
 */
fun PermissionControlCenterFragment.setBluetoothState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveBluetooth.setVisibility(View.INVISIBLE)
        binding.tvDoneBluetooth.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveBluetooth.setVisibility(View.VISIBLE)
    binding.tvDoneBluetooth.setVisibility(View.GONE)
}

/**
 * Same pattern, applied to the tvActiveDisturb and tvDoneDisturb pair.
 */
fun PermissionControlCenterFragment.setDoNotDisturbState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveDisturb.setVisibility(View.INVISIBLE)
        binding.tvDoneDisturb.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveDisturb.setVisibility(View.VISIBLE)
    binding.tvDoneDisturb.setVisibility(View.GONE)
}

/**
 * Same pattern, applied to the tvActiveFlash and tvDoneFlash pair.
 */
fun PermissionControlCenterFragment.setFlashState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveFlash.setVisibility(View.INVISIBLE)
        binding.tvDoneFlash.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveFlash.setVisibility(View.VISIBLE)
    binding.tvDoneFlash.setVisibility(View.GONE)
}

/**
 * Same pattern, applied to the tvActiveNotification and tvDoneNotification pair.
 */
fun PermissionControlCenterFragment.setNotificationState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveNotification.setVisibility(View.INVISIBLE)
        binding.tvDoneNotification.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveNotification.setVisibility(View.VISIBLE)
    binding.tvDoneNotification.setVisibility(View.GONE)
}

/**
 * Same pattern, applied to the tvActiveAllDisplay and tvDoneAllDisplay pair. As in the others,
 * true returns early after showing the done label.
 */
fun PermissionControlCenterFragment.setAllDisplayState(status: Boolean) {
    val binding = this.binding
    if (status) {
        binding.tvActiveAllDisplay.setVisibility(View.INVISIBLE)
        binding.tvDoneAllDisplay.setVisibility(View.VISIBLE)
        return
    }
    binding.tvActiveAllDisplay.setVisibility(View.VISIBLE)
    binding.tvDoneAllDisplay.setVisibility(View.GONE)
}
