/*
 * Provides Android drawing and lookup helpers for a launcher. It covers canvas text and bitmap
 * placement, LauncherApps queries that return an ItemApplication or ItemIcon for a package,
 * component or keyword, fixed action-id lists, and renderDayCounter, which paints a day-counter
 * widget into a bitmap. renderDayCounter creates one Paint and Canvas, draws a background, then
 * calls the text, drawable, bitmap and avatar helpers here to place elements for the chosen layout
 * type. Those helpers change the shared Paint's size, alignment, alpha and style and leave them
 * changed, so each call site sets what it needs before its next draw. The finished bitmap is
 * clipped to a rounded rectangle.
 */
@file:JvmName("WidgetRenderUtils")

package v7

import com.zentelin.launcherios.utils.drawGradientBackground
import com.zentelin.launcherios.utils.formatDate
import com.zentelin.launcherios.utils.formatDateIn
import com.zentelin.launcherios.utils.loadAssetBitmap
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

import ios.launcher.launcherios.iphone.R

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import kotlin.reflect.KClass

import app.action.ActionItem
import action.EmptyActionSlot

const val DEFAULT_STYLE = 0

// Size id of the half-height (800 x 377) widget layout
private const val ID_HALF = 8

/**
 * A null color leaves the drawable untouched; otherwise the tint is a single-color state list, so
 * every drawable state gets the same color.
 */
fun Drawable.applyTint(color: Int?) {
    if (color != null) {
        DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(color))
    }
}

/**
 * Returns the center of an item that starts at itemStart and spans size, e.g. start 10 and size 40
 * give 30. With a count of zero or less there is no item, so the caller's fallback is returned.
 */
fun itemCenterOr(fallback: Float, itemStart: Float, size: Float, count: Int): Float {
    if (count > 0) {
        return size / 2f + itemStart
    }
    return fallback
}

/**
 * Position of the last of count items spaced step apart, e.g. start 10, step 20, count 4 gives 10
 * + 3 * 20 = 70. maxOf keeps count 0 from producing a negative multiplier, so an empty list yields
 * start.
 */
fun lastItemOffset(start: Float, step: Float, count: Int): Float {
    return maxOf(0, count - 1) * step + start
}

/**
 * Same center rule as itemCenterOr, but an empty list falls back to start itself rather than a
 * separate value.
 */
fun firstItemCenter(start: Float, size: Float, count: Int): Float {
    if (count > 0) {
        return size / 2f + start
    }
    return start
}

/**
 * Eight ids in a fixed order; the list is rebuilt on every call, so callers may modify it freely.
 */
fun getDefaultActionIds(): ArrayList<Int> {
    val actionPath = ArrayList<Int>()
    actionPath.add(2)
    actionPath.add(3)
    actionPath.add(9)
    actionPath.add(24)
    actionPath.add(26)
    actionPath.add(31)
    actionPath.add(15)
    actionPath.add(14)
    return actionPath
}

/**
 * Eight placeholders, the same count as the ids returned by getDefaultActionIds.
 */
fun createEmptySlots() = arrayListOf(
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
    EmptyActionSlot(),
)

/**
 * Six ids in a fixed order, freshly allocated on each call.
 */
fun getAvailableActionIds(): ArrayList<Int> {
    val actionPath = ArrayList<Int>()
    actionPath.add(7)
    actionPath.add(18)
    actionPath.add(8)
    actionPath.add(20)
    actionPath.add(22)
    actionPath.add(1)
    return actionPath
}

/**
 * Each ActionItem pairs a numeric id with a string and a drawable resource. The list order is the
 * display order, not id order, and id 0 comes first.
 */
fun createActionItems(): ArrayList<ActionItem> {
    val actionPath = ArrayList<ActionItem>()
    actionPath.add(ActionItem(0, R.string.a_none_action, R.drawable.ic_a_none))
    actionPath.add(ActionItem(29, R.string.menu, R.drawable.ic_a_menu))
    actionPath.add(ActionItem(1, R.string.a_home, R.drawable.ic_a_home))
    actionPath.add(ActionItem(2, R.string.a_recent, R.drawable.ic_a_recent))
    actionPath.add(ActionItem(3, R.string.a_back, R.drawable.ic_a_back))
    actionPath.add(ActionItem(8, R.string.a_notification, R.drawable.ic_a_notification))
    actionPath.add(ActionItem(10, R.string.a_lock, R.drawable.ic_a_lock))
    actionPath.add(ActionItem(20, R.string.a_control, R.drawable.ic_a_controlcenter))
    actionPath.add(ActionItem(23, R.string.a_screenshot, R.drawable.ic_a_screenshot))
    actionPath.add(ActionItem(9, R.string.a_flash_light, R.drawable.ic_a_flashlight))
    actionPath.add(ActionItem(30, R.string.camera, R.drawable.ic_camera_while))
    actionPath.add(ActionItem(31, R.string.a_power, R.drawable.ic_a_power))
    return actionPath
}

/**
 * Draws a centered large line at (x, y) and a smaller line under it, then returns the small line's
 * baseline so callers can align other marks to it.
 */
fun drawTwoLineText(
    canvas: Canvas, largeText: String, smallText: String,
    largeTextSize: Int, x: Int, y: Int, lineSpacing: Int, paint: Paint
): Int {
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = largeTextSize.toFloat()
    val textBounds = Rect()
    paint.getTextBounds(largeText, 0, largeText.length, textBounds)
    canvas.drawText(largeText, x.toFloat(), y.toFloat(), paint)
    // Integer division sets the small size, e.g. 65 gives 21 and 150 gives 50.
    paint.textSize = (largeTextSize / 3).toFloat()
    // The gap is half the large text's measured height plus lineSpacing. For example, y 600, a
    // 100-pixel-high glyph box and spacing 10 put the small baseline at 660.
    val smallY = y + textBounds.height() / 2 + lineSpacing
    canvas.drawText(smallText, x.toFloat(), smallY.toFloat(), paint)
    return smallY
}

/**
 * Draws the count text, then a "Day" or "Days" suffix beside it in a smaller size. The paint keeps
 * the reduced size, LEFT alignment and possibly alpha 130 after return.
 */
fun drawDaysLabel(
    canvas: Canvas,
    paint: Paint,
    daysText: String,
    startX: Int,
    startY: Int,
    textSize: Int,
    isTitleAbove: Boolean,
    textAlign: Paint.Align
) {
    paint.textSize = textSize.toFloat()
    paint.textAlign = textAlign
    val bounds = Rect()
    paint.getTextBounds(daysText, 0, daysText.length, bounds)
    canvas.drawText(daysText, startX.toFloat(), startY.toFloat(), paint)
    paint.textAlign = Paint.Align.LEFT

    val dayLabelX: Int
    val dayLabelY: Int

    // With centered count text, only half its width lies right of startX, so the suffix starts
    // half the width plus 20 to the right. Left-aligned text extends its full width, so the offset
    // is the full width plus 40.
    if (textAlign == Paint.Align.CENTER) {
        paint.textSize = (textSize / 2).toFloat()
        dayLabelX = startX + bounds.width() / 2 + 20
    } else {
        // Only the left-aligned variant dims the suffix, and the alpha stays on the paint for
        // later draws.
        paint.alpha = 130
        paint.textSize = (textSize * 2 / 5).toFloat()
        dayLabelX = startX + bounds.width() + 40
    }

    // bounds.top is negative, so the title-above case lifts the suffix toward the top of the
    // digits. Otherwise it sits at the glyph bottom, level with or just below the baseline.
    dayLabelY = if (isTitleAbove) startY + bounds.top + 10 else startY + bounds.bottom
    // The singular form is chosen only for the exact strings "0" and "1"; any other count,
    // including "11", gets "Days".
    if (daysText.equals("0") || daysText.equals("1")) {
        canvas.drawText("Day", dayLabelX.toFloat(), dayLabelY.toFloat(), paint)
    } else {
        canvas.drawText("Days", dayLabelX.toFloat(), dayLabelY.toFloat(), paint)
    }
}

/**
 * Sets the drawable's bounds to a size-by-size square and draws it. Integer halving makes an odd
 * size one pixel smaller, e.g. 75 gives a 74-pixel square.
 */
fun drawCenteredDrawable(
    canvas: Canvas,
    drawable: Drawable,
    x    : Int,
    y    : Int,
    size: Int
) {
    // The bounds are replaced on the passed drawable itself, so later draws of the same drawable
    // reuse this square.
    val halfSize = size / 2
    drawable.bounds = Rect(
        y - halfSize,
        x - halfSize,
        y + halfSize,
        x  + halfSize
    )
    drawable.draw(canvas)
}

/**
 * Scales the whole bitmap into a size-by-size square centered on (centerX, centerY); a non-square
 * source is stretched to fit.
 */
fun drawCenteredBitmap(
    canvas: Canvas, size: Int, centerX: Int, centerY: Int, bitmap: Bitmap
) {
    val halfSize = size / 2
    val destRect = Rect(
        centerX - halfSize,
        centerY - halfSize,
        centerX + halfSize,
        centerY + halfSize
    )
    // A null source rect uses the entire bitmap, and a null paint draws without filtering or
    // alpha.
    canvas.drawBitmap(bitmap, null, destRect, null)
}

/**
 * Draws centered text at x 400, the horizontal middle of the 800-pixel widget canvas. It is
 * shifted down by the text's own height plus twice the padding, so the baseline lands at yOffset +
 * bounds height + 2 * padding.
 */
fun drawTitleText(
    canvas: Canvas, paint: Paint, text: String, yOffset: Int, textSize: Int, padding: Int
) {
    paint.textSize = textSize.toFloat()
    paint.textAlign = Paint.Align.CENTER
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    val textHeight = bounds.height() + padding * 2 // Dynamic height based on text height
    canvas.save()
    // The translation is undone by the restore below, so it affects only this one drawText.
    canvas.translate(0f, textHeight.toFloat())
    canvas.drawText(text, 400f, yOffset.toFloat(), paint)
    canvas.restore()
}

fun drawLeftText(
    canvas: Canvas, paint: Paint, text: String, x: Int, y: Int, textSize: Int
) {
    paint.textSize = textSize.toFloat()
    paint.textAlign = Paint.Align.LEFT
    canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
}

/**
 * Scans every launcher activity of every user profile and returns the first system app whose
 * package name contains any keyword as a substring. Profiles are searched in LauncherApps order,
 * and within one activity the keywords in argument order. Returns null if nothing matches.
 */
fun findUserAppByKeyword(
    serviceControl: ServiceControl,
    vararg targets: String
): ItemApplication? {
    val launcherApps = serviceControl.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    for (user in launcherApps.profiles) {
        for (info in launcherApps.getActivityList(null, user)) {
            val isSystemApp = info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            // Only system apps are matched
            if (isSystemApp) {
                val pkg = info.componentName.packageName
                for (keyword in targets) {
                    if (pkg.contains(keyword)) {

                        // isSystemApp is always true at this point, because non-system apps are
                        // skipped above.
                        return ItemApplication(
                            serviceControl,
                            info.label.toString(),
                            pkg,
                            info.name,
                            info.getIcon(0),
                            isSystemApp,
                            info.applicationInfo.category
                        ).apply {
                            // Records which profile the match came from, because the same package
                            // can appear under several users.
                            userHandle = user
                        }
                    }
                }
            }
        }
    }
    return null
}

/**
 * Returns an entry for the first launcher activity whose package equals the given name exactly. A
 * package with several launcher activities yields only the first one listed. Returns null when no
 * profile has it.
 */
fun findAppByPackage(context: Context, packageNameToFind: String): ItemApplication? {
    val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    for (user in launcherApps.profiles) {
        val activities = launcherApps.getActivityList(null, user)
        for (activityInfo in activities) {
            if (activityInfo.componentName.packageName.equals(packageNameToFind)) {
                return ItemApplication.createFromLauncherInfo(context, activityInfo)
            }
        }
    }
    return null
}

/**
 * Requires both the package and the activity class name to match exactly, so it can pick a
 * specific activity within a multi-activity package.
 */
fun findAppByComponent(
    context: Context,
    packageNameToFind: String,
    className: String
): ItemApplication? {
    val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    for (user in launcherApps.profiles) {
        val apps = launcherApps.getActivityList(null, user)
        for (app in apps) {
            val pkg = app.componentName.packageName
            val cls = app.name
            if (pkg.equals(packageNameToFind) && cls.equals(className)) {
                return ItemApplication.createFromLauncherInfo(context, app)
            }
        }
    }
    return null
}

/**
 * Combines eight bytes big-endian, with b1 as the most significant byte.
 */
fun bytesToLong(
    b1: Byte,
    b2: Byte,
    b3: Byte,
    b4: Byte,
    b5: Byte,
    b6: Byte,
    b7: Byte,
    b8: Byte
): Long {
    // Infix calls evaluate left to right, so each byte is masked to 0..255 before shifting.
    // Without the mask, a negative byte would sign-extend and set all higher bits.
    return (b1.toLong() and 0xFF shl 56) or
            (b2.toLong() and 0xFF shl 48) or
            (b3.toLong() and 0xFF shl 40) or
            (b4.toLong() and 0xFF shl 32) or
            (b5.toLong() and 0xFF shl 24) or
            (b6.toLong() and 0xFF shl 16) or
            (b7.toLong() and 0xFF shl 8) or
            (b8.toLong() and 0xFF)
}

/**
 * Like findAppByPackage, but builds a lightweight ItemIcon from the first matching activity's
 * package, class, label and icon.
 */
fun findIconByPackage(context: Context, packageNameToFind: String): ItemIcon? {
    val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    for (user in launcherApps.profiles) {
        val apps = launcherApps.getActivityList(null, user)
        for (app in apps) {
            val pkg = app.componentName.packageName
            val fullClassName = app.name
            if (pkg.equals(packageNameToFind)) {
                return ItemIcon(pkg, fullClassName, app.label.toString(), app.getIcon(0))
            }
        }
    }
    return null
}

/**
 * Paints a day-counter widget into a new bitmap and returns it. The canvas is always 800 wide and
 * is 377 or 800 tall depending on id. type picks one of twelve layouts, 0 to 11; any other value
 * leaves only the background. All layouts share one Paint whose state carries over between steps,
 * and the result is clipped to rounded corners at the end.
 */
fun renderDayCounter(
    context: Context,
    id: Int,
    type: Int,
    widget: ItemWidgetDayCounter
): Bitmap {
    val width = 800
    val height = if (id == ID_HALF) 377 else 800
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val canvas = Canvas(bitmap)
    // Uses the image file at imBg when the path is set and decodes; an empty path or a failed
    // decode falls back to the three-color gradient.
    val matchBg = if (widget.imBg.isNullOrEmpty()) null else BitmapFactory.decodeFile(widget.imBg)
    if (matchBg == null) {
        drawGradientBackground(
            canvas,
            width,
            height,
            widget.color1,
            widget.color2,
            widget.color3,
            paint
        )
    } else {
        // The background image is stretched to the full canvas regardless of its aspect ratio.
        canvas.drawBitmap(matchBg, null, Rect(0, 0, width, height), null)
    }
    paint.setColor(widget.colorText)

    // The font name is treated as a file name under the assets fonts folder.
    // Typeface.createFromAsset throws if that asset does not exist.
    val font = widget.font
    if (!font.isNullOrEmpty()) {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/$font")
        paint.setTypeface(typeface)
    }
    // Uses the icon named by arrIcon when it is set; otherwise IconUtils2 supplies a default built
    // from the text color. Several layouts draw this drawable.
    val arr = widget.arrIcon?.let { IconUtils2.loadIcon(context, it) }
        ?: IconUtils2.defaultIcon(widget.colorText, context)
    val title = widget.content ?: context.getString(R.string.day_counter)
    // Whole days elapsed since widget.time, truncated toward zero. 86400000 is the number of
    // milliseconds in a day, so 3.5 days gives 3.
    val days = (System.currentTimeMillis() - widget.time) / 86400000L
    // A start time in the future gives a negative quotient, which is shown as 0.
    val day = if (days <= 0L) 0 else days.toInt()
    val res = "$day"

    when (type) {
        // Icon at the top, the count with a centered suffix, and the title below it. The half
        // layout uses smaller sizes.
        0 -> {
            if (id == ID_HALF) {
                d_2.j(canvas, paint, arr, 189, 75)
                drawDaysLabel(canvas, paint, res, 400, 140, 60, true, Paint.Align.CENTER)
                drawTitleText(canvas, paint, title, 149, 60, 40)
            } else {
                d_2.j(canvas, paint, arr, 400, 85)
                drawDaysLabel(canvas, paint, res, 400, 330, 90, true, Paint.Align.CENTER)
                drawTitleText(canvas, paint, title, 340, 85, 60)
            }
        }
        // Two circular avatars flank the icon, title and count. Each avatar gets a stroked ring
        // whose radius is half the avatar size (180 / 2 = 90, 300 / 2 = 150).
        1 -> {
            val src1 = loadCircleAvatar(context, widget.ava1)
            val src2 = loadCircleAvatar(context, widget.ava2)
            if (id == ID_HALF) {
                drawCenteredDrawable(canvas, arr, 125, 400, 75)
                drawTitleText(canvas, paint, title, 200, 60, 40)
                drawDaysLabel(canvas, paint, res, 400, 248, 60, false, Paint.Align.CENTER)
                drawCenteredBitmap(canvas, 180, 180, 125, src1)
                drawCenteredBitmap(canvas, 180, 620, 125, src2)
                // Stroke style stays on the paint for the rest of this call; the mask step at the
                // end switches back to FILL.
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(5f)
                canvas.drawCircle(180f, 125f, 90f, paint)
                canvas.drawCircle(620f, 125f, 90f, paint)
            } else {
                drawCenteredDrawable(canvas, arr, 450, 400, 95)
                drawTitleText(canvas, paint, title, 540, 85, 60)
                drawDaysLabel(canvas, paint, res, 400, 608, 90, false, Paint.Align.CENTER)
                drawCenteredBitmap(canvas, 300, 216, 225, src1)
                drawCenteredBitmap(canvas, 300, 584, 225, src2)
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(7f)
                canvas.drawCircle(216f, 225f, 150f, paint)
                canvas.drawCircle(584f, 225f, 150f, paint)
            }
        }
        // Shows the elapsed time split into years, months and days on three left-aligned lines, in
        // decreasing sizes.
        2 -> {
            // Captures today's local date first, because the calendar is overwritten with
            // widget.time next.
            val cal1 = Calendar.getInstance()
            val year = cal1.get(Calendar.YEAR)
            val month = cal1.get(Calendar.MONTH)
            val day = cal1.get(Calendar.DAY_OF_MONTH)
            // Keeps the start's time of day but moves its date to today, so diff counts whole days
            // and no partial-day hours.
            cal1.timeInMillis = widget.time
            cal1.set(year, month, day)
            val diff = cal1.timeInMillis - widget.time
            // The millisecond difference is read back as a UTC instant after the epoch, so its
            // calendar fields become the elapsed years, months and days. For example, a 40-day
            // diff lands on February 10, 1970, giving 0 years, 1 month and 9 days.
            cal1.timeZone = TimeZone.getTimeZone("UTC")
            cal1.timeInMillis = diff

            // DAY_OF_MONTH is 1-based and counts the current day, and MONTH is 0-based, so each
            // field is adjusted to a zero-based count.
            val dayjj = cal1.get(Calendar.DAY_OF_MONTH) - 1
            val monthjj = cal1.get(Calendar.MONTH)
            val yearKj = cal1.get(Calendar.YEAR) - 1970
            val daL = if (dayjj < 0) 0 else dayjj
            val monthL = if (monthjj < 0) 0 else monthjj
            val yearL = if (yearKj < 0) 0 else yearKj

            if (id == ID_HALF) {
                if (yearL > 1) drawLeftText(canvas, paint, "$yearL years", 35, 98, 80) else
                    drawLeftText(canvas, paint, "$yearL year", 35, 98, 80)
                if (monthL > 1) drawLeftText(canvas, paint, "$monthL months", 42, 176, 55) else
                    drawLeftText(canvas, paint, "$monthL month", 42, 176, 55)
                if (daL > 1) drawLeftText(canvas, paint, "$daL days", 47, 240, 35) else
                    drawLeftText(canvas, paint, "$daL day", 47, 240, 35)
            } else {
                if (yearL > 1) drawLeftText(canvas, paint, "$yearL years", 40, 120, 105) else
                    drawLeftText(canvas, paint, "$yearL year", 40, 120, 105)
                if (monthL > 1) drawLeftText(canvas, paint, "$monthL months", 43, 232, 80) else
                    drawLeftText(canvas, paint, "$monthL month", 43, 232, 80)
                if (daL > 1) drawLeftText(canvas, paint, "$daL days", 48, 330, 60) else
                    drawLeftText(canvas, paint, "$daL day", 48, 330, 60)
            }
        }
        // Same elapsed-time calculation as type 2, but years are folded into months and only
        // months and days are shown.
        3 -> {
            val cal1 = Calendar.getInstance()
            val year = cal1.get(Calendar.YEAR)
            val month = cal1.get(Calendar.MONTH)
            val day = cal1.get(Calendar.DAY_OF_MONTH)
            cal1.timeInMillis = widget.time
            cal1.set(year, month, day)
            val diff = cal1.timeInMillis - widget.time
            cal1.timeZone = TimeZone.getTimeZone("UTC")
            cal1.timeInMillis = diff
            val year0 = cal1.get(Calendar.YEAR) - 1970
            val dayA = cal1.get(Calendar.DAY_OF_MONTH) - 1
            // Whole years become 12 months each. A 400-day diff lands on February 5, 1971, giving
            // 1 year and 1 month, so 13 months and 4 days.
            val monthA = cal1.get(Calendar.MONTH) + (if (year0 < 0) 0 else year0 * 12)
            val dayL = if (dayA < 0) 0 else dayA
            val monthL = if (monthA < 0) 0 else monthA

            if (id == ID_HALF) {
                if (monthL > 1) drawLeftText(canvas, paint, "$monthL months", 35, 98, 80) else
                    drawLeftText(canvas, paint, "$monthL month", 35, 98, 80)
                if (dayL > 1) drawLeftText(canvas, paint, "$dayL days", 42, 176, 55) else
                    drawLeftText(canvas, paint, "$dayL day", 42, 176, 55)
            } else {
                if (monthL > 1) drawLeftText(canvas, paint, "$monthL months", 40, 120, 105) else
                    drawLeftText(canvas, paint, "$monthL month", 40, 120, 105)
                if (dayL > 1) drawLeftText(canvas, paint, "$dayL days", 43, 232, 80) else
                    drawLeftText(canvas, paint, "$dayL day", 43, 232, 80)
            }
        }
        // Draws a glowing heart centered on the canvas with the count and its suffix inside it.
        // The count is drawn twice: first with a colored glow, then in white on top.
        4 -> {
            val widthD = if (id == ID_HALF) 320 else 640
            val heightD = widthD
            // The heart is first rendered into its own square bitmap: 320 pixels for the half
            // layout, 640 otherwise.
            val outputBitmap = Bitmap.createBitmap(widthD, heightD, Bitmap.Config.ARGB_8888)
            val outputCanvas = Canvas(outputBitmap)
            val drawable = context.getDrawable(R.drawable.ic_heart)!!
            drawCenteredDrawable(outputCanvas, drawable, widthD / 2, heightD / 2, widthD)
            // Define glow color and size
            val glowColor =  widget.colorText
            val glowRadius = 15f
            val glowColors = intArrayOf(glowColor, glowColor)
            // Draw glow using BlurMaskFilter
            paint.setShadowLayer(glowRadius, 0f, 0f, glowColors[0])
            var shader = LinearGradient(
                0f,
                0f,
                widthD.toFloat(),
                heightD.toFloat(),
                glowColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.setShader(shader)
            // OUTER blur keeps only the halo outside the shape's edge, so the extracted alpha is a
            // glow ring around the heart and not its body.
            val blurDrawable = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER)
            val glowPaint = Paint()
            glowPaint.maskFilter = blurDrawable
            // extractAlpha turns the blurred heart into an alpha-only bitmap. When the paint draws
            // it, the color comes from the paint's shader and shadow, so the glow takes the text
            // color.
            val offsetBitmap = outputBitmap.extractAlpha(glowPaint, null)

            // The glow bitmap can be larger than the heart bitmap because of the blur, so it is
            // centered by its own width and height.
            val x1 = (canvas.width - offsetBitmap.width) / 2
            val y1 = (canvas.height - offsetBitmap.height) / 2
            canvas.drawBitmap(offsetBitmap, x1.toFloat(), y1.toFloat(), paint)
            // A second, faint copy over the first strengthens the halo.
            paint.alpha = 50
            canvas.drawBitmap(offsetBitmap, x1.toFloat(), y1.toFloat(), paint)
            paint.alpha = 255
            paint.textAlign = Paint.Align.CENTER
            val y21 = if (id == ID_HALF) 174 else 366
            val text = if (id == ID_HALF) 90 else 160
            paint.setTextSize(text.toFloat())
            canvas.drawText(res, (canvas.width / 2).toFloat(), y21.toFloat(), paint)
            paint.setTextSize((text * 5 / 8).toFloat())
            val spss = if (id == ID_HALF) 66 else 120
            if (res.equals("0") || res.equals("1")) {
                canvas.drawText("Day", (canvas.width / 2).toFloat(), (y21 + spss).toFloat(), paint)
            } else {
                canvas.drawText("Days", (canvas.width / 2).toFloat(), (y21 + spss).toFloat(), paint)
            }
            // Removes the glow settings so the white count and suffix drawn next are crisp.
            paint.setShader(null)
            paint.clearShadowLayer()
            paint.setColor(Color.WHITE)
            paint.setTextSize(text.toFloat())
            canvas.drawText(res, (canvas.width / 2).toFloat(), y21.toFloat(), paint)
            paint.setTextSize((text * 5 / 8).toFloat())
            if (res.equals("0") || res.equals("1")) {
                canvas.drawText("Day", (canvas.width / 2).toFloat(), (y21 + spss).toFloat(), paint)
            } else {
                canvas.drawText("Days", (canvas.width / 2).toFloat(), (y21 + spss).toFloat(), paint)
            }
            // The heart drawable itself goes on last, over the glow and the text.
            drawCenteredDrawable(
                canvas, drawable, canvas.height / 2, canvas.width / 2,
                widthD
            )
        }
        // Two circular avatars, ringed like type 1, with the count and suffix between them. The
        // half layout centers both avatars vertically.
        5 -> {
            val src1 = loadCircleAvatar(context, widget.ava1)
            val src2 = loadCircleAvatar(context, widget.ava2)
            paint.textAlign = Paint.Align.CENTER
            if (id == ID_HALF) {
                paint.setTextSize(70f)
                canvas.drawText(res, (canvas.width / 2).toFloat(), 200f, paint)
                paint.setTextSize(40f)
                if (res.equals("0") || res.equals("1")) {
                    canvas.drawText(
                        "Day",
                        (canvas.width / 2).toFloat(),
                        (200 + 70).toFloat(),
                        paint
                    )
                } else {
                    canvas.drawText(
                        "Days",
                        (canvas.width / 2).toFloat(),
                        (200 + 70).toFloat(),
                        paint
                    )
                }
                drawCenteredBitmap(
                    canvas, 180, 180, (canvas.height / 2),
                    src1
                )
                drawCenteredBitmap(
                    canvas, 180, 620, (canvas.height / 2),
                    src2
                )
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(5f)
                canvas.drawCircle(180f, (canvas.height / 2).toFloat(), 90f, paint)
                canvas.drawCircle(620f, (canvas.height / 2).toFloat(), 90f, paint)
            } else {
                paint.setTextSize(105f)
                canvas.drawText(res, 600f, 250f, paint)
                paint.setTextSize(85f)
                if (res.equals("0") || res.equals("1")) {
                    canvas.drawText("Day", 200f, 610f, paint)
                } else {
                    canvas.drawText("Days", 200f, 610f, paint)
                }
                drawCenteredBitmap(
                    canvas, 300, 216, 225,
                    src1
                )
                // In the full layout the second avatar is placed 225 pixels above the bottom edge,
                // diagonal to the first.
                drawCenteredBitmap(
                    canvas, 300, 584, (canvas.height - 225),
                    src2
                )
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(7f)
                canvas.drawCircle(216f, 225f, 150f, paint)
                canvas.drawCircle(584f, (canvas.height - 225).toFloat(), 150f, paint)
            }
        }
        // One ringed avatar at the top left, with the title, formatted start date and count below
        // it, all left-aligned at the same x.
        6 -> {
            val src1 = loadCircleAvatar(context, widget.ava1)
            val start = formatDateIn(context, widget.time)
            paint.textAlign = Paint.Align.LEFT
            // Layout unit of one third of the canvas height: 125 for the half layout and 266
            // otherwise. The avatar is that size across.
            val two = canvas.height / 3
            val e0 = if (id == ID_HALF) Paint.Align.LEFT else Paint.Align.LEFT
            // Margin s is a quarter of the unit for the half layout and a fifth otherwise: 31 and
            // 53. The avatar center therefore sits at 62 + 31 = 93 or 133 + 53 = 186 on both axes.
            val s = if (id == ID_HALF) two / 4 else two / 5
            if (id == ID_HALF) {
                val second = s
                paint.textSize = 33f
                paint.alpha = 255
                canvas.drawText(title, second.toFloat(), 200f, paint)
                drawDaysLabel(
                    canvas, paint, res, second, 345, 90,
                    false, e0
                )
                paint.textSize = 29f
                canvas.drawText(start, second.toFloat(), 236f, paint)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
            } else {
                val second = s
                paint.textSize = 67f
                paint.alpha = 255
                canvas.drawText(title, second.toFloat(), 400f, paint)
                drawDaysLabel(
                    canvas, paint, res, second, 736, 160,
                    false, e0
                )
                paint.textSize = 59f
                canvas.drawText(start, second.toFloat(), 475f, paint)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 7f
            }
            // The ring uses the stroke style and width set in the branch above, at reduced
            // opacity.
            paint.setAlpha(200)
            drawCenteredBitmap(
                canvas, two, two / 2 + s, two / 2 + s,
                src1
            )
            canvas.drawCircle(
                (two / 2 + s).toFloat(),
                (two / 2 + s).toFloat(),
                (two / 2).toFloat(),
                paint
            )
        }
        // Title and start date right-aligned at the top right, with a large count at the bottom
        // left.
        7 -> {
            val start2 = formatDateIn(context, widget.time)
            paint.textAlign = Paint.Align.RIGHT
            if (id == ID_HALF) {
                paint.textSize = 33f
                paint.alpha = 255
                canvas.drawText(title, 760f, 60f, paint)
                drawDaysLabel(
                    canvas, paint, res, 30, 345, 90,
                    false, Paint.Align.LEFT
                )
                // drawDaysLabel leaves the paint LEFT-aligned, so right alignment must be restored
                // before the date is drawn.
                paint.textAlign = Paint.Align.RIGHT
                paint.textSize = 29f
                canvas.drawText(start2, 760f, 105f, paint)
            } else {
                paint.textSize = 67f
                paint.alpha = 255
                canvas.drawText(title, 750f, 100f, paint)
                drawDaysLabel(
                    canvas, paint, res, 50, 736, 160,
                    false, Paint.Align.LEFT
                )
                paint.textAlign = Paint.Align.RIGHT
                paint.textSize = 59f
                canvas.drawText(start2, 750f, 183f, paint)
            }
        }
        // Ringed avatar, title and start date in the upper part, above a band in the text color.
        // The band holds black years, months and days columns with short dividers, and a closing
        // line of the day count.
        8 -> {
            val src1 = loadCircleAvatar(context, widget.ava1)
            val start3 = formatDateIn(context, widget.time)
            paint.textAlign = Paint.Align.CENTER
            paint.setStyle(Paint.Style.STROKE)
            val cal1 = Calendar.getInstance()
            val year = cal1.get(Calendar.YEAR)
            val month = cal1.get(Calendar.MONTH)
            val day = cal1.get(Calendar.DAY_OF_MONTH)
            cal1.timeInMillis = widget.time
            cal1.set(year, month, day)
            val diff = cal1.timeInMillis - widget.time
            cal1.timeZone = TimeZone.getTimeZone("UTC")
            cal1.timeInMillis = diff

            val dayjj = cal1.get(Calendar.DAY_OF_MONTH) - 1
            val monthjj = cal1.get(Calendar.MONTH)
            val yearKj = cal1.get(Calendar.YEAR) - 1970
            val daL = if (dayjj < 0) 0 else dayjj
            val monthL = if (monthjj < 0) 0 else monthjj
            val yearL = if (yearKj < 0) 0 else yearKj

            if (id == ID_HALF) {
                paint.strokeWidth = 4f
                drawCenteredBitmap(canvas, 120, 400, 82, src1)
                canvas.drawCircle(400f, 82f, 60f, paint)
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.textSize = 25f
                canvas.drawText(title, 400f, 78 + 100f, paint)
                paint.setAlpha(190)
                paint.textSize = 22f
                canvas.drawText(start3, 400f, 78 + 100f + 32, paint)
                paint.setAlpha(255)
                paint.color = widget.colorText
                // Fills the band from y 225 to the bottom of the 377-pixel canvas. Text drawn
                // after this uses black so it stays readable on the band.
                canvas.drawRect(0f, 225f, 800f, 377f, paint)
                paint.color = Color.BLACK
                if (monthL > 1) drawTwoLineText(
                    canvas,
                    "$monthL",
                    "months",
                    65,
                    400,
                    288,
                    5,
                    paint
                ) else drawTwoLineText(
                    canvas, "$monthL", "month", 65, 400, 288, 5,
                    paint
                )
                // yjj takes the years column's small-text baseline, and the two dividers below end
                // at that y.
                var yjj: Int = yearL
                if (yjj > 1) {
                    yjj = drawTwoLineText(
                        canvas, "$yearL", "years", 65, 200, 288, 5,
                        paint
                    )
                } else {
                    yjj = drawTwoLineText(
                        canvas, "$yearL", "year", 65, 200, 288, 5,
                        paint
                    )
                }
                if (daL > 1) {
                    drawTwoLineText(
                        canvas, "$daL", "days", 65, 600, 288, 5,
                        paint
                    )
                } else {
                    drawTwoLineText(canvas, "$daL", "day", 65, 600, 288, 5, paint)
                }
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2f
                // Dividers sit midway between the column centers at 200, 400 and 600, rising 16
                // pixels up to the label baseline.
                canvas.drawLine(
                    300f,
                    (yjj - 16).toFloat(),
                    300f,
                    yjj.toFloat(),
                    paint
                )
                canvas.drawLine(
                    500f,
                    (yjj - 16).toFloat(),
                    500f,
                    yjj.toFloat(),
                    paint
                )
                paint.style = Paint.Style.FILL
                if (res.equals("0") || res.equals("1")) {
                    // "day" is singular only for the exact count strings "0" and "1".
                    canvas.drawText("$res day since", 400f, 360f, paint)
                } else {
                    canvas.drawText("$res days since", 400f, 360f, paint)
                }
            } else {
                paint.strokeWidth = 7f
                drawCenteredBitmap(canvas, 260, 400, 170, src1)
                canvas.drawCircle(400f, 170f, 130f, paint)
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.textSize = 50f
                canvas.drawText(title, 400f, 200 + 170f, paint)
                paint.setAlpha(190)
                paint.textSize = 40f
                canvas.drawText(start3, 400f, 430f, paint)
                paint.setAlpha(255)
                paint.color = widget.colorText
                canvas.drawRect(0f, 455f, 800f, 800f, paint)
                paint.color = Color.BLACK
                // Both column calls assign yjj, but the years call runs last, so its baseline sets
                // the divider height. All three columns share y 600, size 150 and spacing 10.
                var yjj: Int
                if (monthL > 1) {
                    yjj = drawTwoLineText(
                        canvas, "$monthL", "months", 150, 400, 600, 10,
                        paint
                    )
                } else {
                    yjj = drawTwoLineText(
                        canvas, "$monthL", "month", 150, 400, 600, 10,
                        paint
                    )
                }
                if (yearL > 1) {
                    yjj = drawTwoLineText(
                        canvas, "$yearL", "years", 150, 170, 600, 10,
                        paint
                    )
                } else {
                    yjj = drawTwoLineText(
                        canvas, "$yearL", "year", 150, 170, 600, 10,
                        paint
                    )
                }
                if (daL > 1) {
                    drawTwoLineText(canvas, "$daL", "days", 150, 630, 600, 10, paint)
                } else {
                    drawTwoLineText(canvas, "$daL", "day", 150, 630, 600, 10, paint)
                }
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 4f
                // Dividers at 275 and 525 fall between the column centers at 170, 400 and 630.
                canvas.drawLine(
                    275f,
                    (yjj - 16).toFloat(),
                    275f,
                    yjj.toFloat(),
                    paint
                )
                canvas.drawLine(
                    525f,
                    (yjj - 16).toFloat(),
                    525f,
                    yjj.toFloat(),
                    paint
                )
                paint.style = Paint.Style.FILL
                if (res.equals("0") || res.equals("1")) {
                    canvas.drawText("$res day since", 400f, 760f, paint)
                } else {
                    canvas.drawText("$res days since", 400f, 760f, paint)
                }
            }
        }
        // A single large count centered in the canvas, drawn with a glow pass and then a white
        // pass.
        9 -> {
            val glowColors = intArrayOf(widget.colorText, widget.colorText)
            paint.textAlign = Paint.Align.CENTER
            val textBounds = Rect()
            paint.setTextSize(250f)
            paint.getTextBounds(res, 0, res.length, textBounds)

            paint.setShadowLayer(15f, 0f, 0f, glowColors[0])
            var shader = LinearGradient(
                0f,
                0f,
                800f,
                800f,
                glowColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.setShader(shader)
            val x2 = (canvas.width / 2).toFloat()
            // Adding half the measured glyph height to the vertical middle places the baseline so
            // the digits' box is centered. For a 180-pixel-high box on the 800 canvas, the
            // baseline is at 490.
            val y3 = (canvas.height / 2 + textBounds.height() / 2).toFloat()
            canvas.drawText(res, x2, y3, paint)
            // Setting the color after the glow draw and then dropping the shader makes the second
            // pass plain white over the halo.
            paint.setColor(Color.WHITE)
            paint.setShader(null)
            paint.clearShadowLayer()

            val x21 = (canvas.width / 2).toFloat()
            val y31 = (canvas.height / 2 + textBounds.height() / 2).toFloat()
            canvas.drawText(res, x21, y31, paint)
        }
        // A large glowing count near the bottom edge and a smaller glowing title at the top left.
        // Each is drawn twice, glow first and then white.
        10 -> {
            val glowColors = intArrayOf(widget.colorText, widget.colorText)
            paint.setTextSize(240f)
            paint.setShadowLayer(15f, 0f, 0f, glowColors[0])
            var shader = LinearGradient(
                0f,
                0f,
                800f,
                800f,
                glowColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.setShader(shader)
            paint.textAlign = Paint.Align.CENTER
            val x21 = (canvas.width / 2).toFloat()
            // The baseline sits 30 pixels above the bottom edge, so descender-free digits almost
            // touch it.
            val y31 = (canvas.height - 30).toFloat()
            canvas.drawText(res, x21, y31, paint)
            paint.setColor(Color.WHITE)
            paint.setShader(null)
            paint.clearShadowLayer()
            canvas.drawText(res, x21, y31, paint)
            // Title baseline and size default to 75 and 40 for the full layout; the half layout
            // overrides them to 60 and 30 with a smaller glow radius.
            var y2 = 75
            paint.setTextSize(40f)
            if (id == ID_HALF) {
                y2 = 60
                paint.setTextSize(30f)
                paint.setShadowLayer(5f, 0f, 0f, glowColors[0])
                shader = LinearGradient(
                    0f,
                    0f,
                    800f,
                    800f,
                    glowColors,
                    null,
                    Shader.TileMode.CLAMP
                )
                paint.setShader(shader)
            } else {
                paint.setShadowLayer(7f, 0f, 0f, glowColors[0])
                shader = LinearGradient(
                    0f,
                    0f,
                    800f,
                    800f,
                    glowColors,
                    null,
                    Shader.TileMode.CLAMP
                )
                paint.setShader(shader)
            }
            // The count was drawn centered; the title switches to LEFT so it starts at x 40.
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(title, 40f, y2.toFloat(), paint)
            paint.setColor(Color.WHITE)
            paint.setShader(null)
            paint.clearShadowLayer()
            canvas.drawText(title, 40f, y2.toFloat(), paint)
        }
        // Icon at the top right, title at the top left, and a bottom line with the formatted date
        // at the right and the count and suffix at the left.
        11 -> {
            paint.setTextSize(40f)
            var space = 60
            if (id == ID_HALF) {
                paint.setTextSize(30f)
                drawCenteredDrawable(canvas, arr, 50, 750, 50)
            } else {
                drawCenteredDrawable(canvas, arr, 60, 740, 75)
                space = 75
            }
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(title, 40f, space.toFloat(), paint)
            space = 120
            if (id == ID_HALF) space = 60
            // Despite its name, this is the vertical baseline 40 pixels above the bottom, shared
            // with the count drawn below.
            val x2 = (canvas.height - 40).toFloat()
            paint.textAlign = Paint.Align.RIGHT
            val start4 = formatDate(context, widget.time)
            canvas.drawText(start4, 760f, x2, paint)
            // The text size is the count's size: 120 for the full layout and 60 for the half
            // layout. The text size set for the title no longer applies here.
            drawDaysLabel(
                canvas, paint, res, 40, canvas.height - 40, space,
                false, Paint.Align.LEFT
            )
        }
    }
    // The layouts may leave STROKE style, partial alpha or an xfermode on the paint. Resetting
    // them makes the mask a solid, fully opaque rounded rectangle.
    paint.setStyle(Paint.Style.FILL) // Change to fill
    paint.setXfermode(null) // Reset Xfermode
    paint.setAlpha(255) // Ensure opacity is fully opaque
    // Step 1: Create a rounded rectangle mask
    val cornerRadius =
        if (id == ID_HALF) (bitmap.height / 10).toFloat() else 256f / 5
    // The mask matches the rendered bitmap's size. The corner radius above is 37 for the half
    // layout (377 / 10 in integer division) and 51.2 otherwise. ARGB_4444 is enough because DST_IN
    // reads only the mask's alpha.
    val maskBitmap = Bitmap.createBitmap(
        bitmap.width, bitmap.height, Bitmap
            .Config.ARGB_4444
    )
    val maskCanvas = Canvas(maskBitmap)
    // Draw the rounded rectangle with full opacity to use as the mask

    maskCanvas.drawRoundRect(
        0f,
        0f,
        maskBitmap.width.toFloat(),
        maskBitmap.height.toFloat(),
        cornerRadius,
        cornerRadius,
        paint
    )
    // Step 2: Apply the mask to the original bitmap using PorterDuff mode
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
    // DST_IN keeps each widget pixel scaled by the mask's alpha at that point, making the corners
    // outside the rounded rectangle transparent.
    canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
    paint.setXfermode(null) // Reset Xfermode
    return bitmap
}

/**
 * Returns a circular crop of the image at the given path, or a bundled default avatar when the
 * path is empty or the file cannot be decoded. The crop keeps the source's full dimensions;
 * callers scale it when drawing.
 */
fun loadCircleAvatar(context: Context, matchBgPath: String?): Bitmap {
    val matchBg =
        if (matchBgPath.isNullOrEmpty()) null else BitmapFactory.decodeFile(matchBgPath)
    // The default avatar is returned as loaded, without the circular crop.
    if (matchBg == null) {
        return context.loadAssetBitmap("image/im_avatar.png")
    }
    val src: Bitmap = matchBg
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Only this circle's alpha matters; its black color is replaced by the photo's pixels under
    // SRC_IN.
    paint.setColor(Color.BLACK)
    // Create a new bitmap to hold the circular photo
    val circularBitmap = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
    // Create a canvas to draw the circular photo on the new bitmap
    val canvas = Canvas(circularBitmap)
    // Draw the circular mask onto the new bitmap
    canvas.drawCircle(
        (circularBitmap.width / 2).toFloat(),
        (circularBitmap.height / 2).toFloat(),
        (circularBitmap.width / 2).toFloat(),
        paint
    )

    // Set the Xfermode to SRC_IN to draw the bitmap within the circular region
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // Draw the original bitmap onto the circular region
    canvas.drawBitmap(src, 0f, 0f, paint)
    // The circle's radius is half the width and it is centered in the bitmap. For a tall source,
    // areas above and below the circle stay transparent; for a wide source, the circle is cut off
    // at the top and bottom.
    return circularBitmap
}

/**
 * Alternates characters from this string and other, starting with this string's first character:
 * "ace".interleave("bd") gives "abcde".
 */
fun String.interleave(other: String): String {
    // This string must be the same length as other or exactly one longer; any other length
    // difference throws IllegalArgumentException.
    require(length - other.length in 0..1) { "Invalid input received" }

    return buildString(length + other.length) {
        this@interleave.forEachIndexed { i, c ->
            append(c)
            // When this string is one longer, its last character has no partner and is appended
            // alone.
            if (other.length > i) append(other[i])
        }
    }
}

/**
 * Draws this drawable into a width by height bitmap and wraps the result in a BitmapDrawable. If
 * either dimension is null, the receiver is returned as is.
 */
fun Drawable.rasterize(context: Context, width: Int?, height: Int?): Drawable {
    if (width == null || height == null) {
        return this
    }
    val rasterizedIcon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(rasterizedIcon)
    // The receiver's bounds are overwritten and left at the new size after rasterizing.
    this.setBounds(0, 0, width, height)
    this.draw(canvas)
    return BitmapDrawable(context.resources, rasterizedIcon)
}
