/*
 * Renders countdown widgets into bitmaps, maps app package names to icon names and system app
 * types, and answers a paid-user check and a color-wheel request. r creates an 800-pixel-wide
 * bitmap, paints a background, draws one of twelve layouts chosen by layoutStyle and clips the
 * result to rounded corners. All drawing shares one Paint, so typeface, alignment, size, alpha,
 * style and color left by one step carry into the next. Time values come from the item's target
 * timestamp compared with the current clock. Package lookups go through s, whose index feeds q and
 * t.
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
import com.flask.colorpicker.ColorPickerView.WHEEL_TYPE
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.utils.ApplicationSystemType
import com.zentelin.launcherios.utils.IconUtils2
import ios.launcher.launcherios.iphone.R
import java.util.Calendar
import wheel.ScaledWheelRenderer
import wheel.SimpleWheelRenderer
import wheelrenderer.ColorWheelRenderer
import v7.drawCenteredBitmap
import v7.drawDaysLabel
import v7.loadCircleAvatar

abstract class d_2 {

    companion object {
        /**
         * Draws the split countdown. The title is fitted by l and the icon is flanked by rules via
         * j. Years, months and days sit on one row and hours and minutes on a second, each number
         * formatted by formatTwoDigits and tagged with a one-letter unit by p. style 8 is the
         * 377-pixel-high container with a smaller title box and icon; any other value uses the 800
         * by 800 coordinates.
         */
        @JvmStatic
        fun e(context: Context, canvas: Canvas, paint: Paint, style: Int, item: ItemWidgetCountdown) {
            // With no arrIcon the icon falls back to IconUtils2.defaultIcon, which is given
            // colorText, so icon is non-null from here on.
            val iconDrawable: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
            val icon: Drawable = iconDrawable ?: IconUtils2.defaultIcon(item.colorText, context)
            // A null content falls back to the app name string resource.
            val title = item.content ?: context.getString(R.string.app_name)
            // timeValues holds years, months, days, hours and minutes at indices 0 to 4, all zero
            // once the target time has passed.
            val timeValues = y(item.time)
            val isCompact = style == 8

            if (isCompact) {
                // In the 377-high container the title box 20,210,460,365 sits below the number row
                // at y 130; the large layout puts the title at the top instead.
                l(context, canvas, paint, title, item.font, 60, Rect(20, 210, 460, 365))
                j(canvas, paint, icon, 188, 80)
                p(context, canvas, paint, formatTwoDigits(timeValues[0]), "Y", item.font1, item.font, 170, 130)
                p(context, canvas, paint, formatTwoDigits(timeValues[1]), "M", item.font1, item.font, 400, 130)
                p(context, canvas, paint, formatTwoDigits(timeValues[2]), "D", item.font1, item.font, 630, 130)
                // The hour and minute row reuses the y of 130 under a 200-pixel shift, so it lands
                // at 330; this save is balanced by the single restore after the if.
                canvas.save()
                canvas.translate(0.0f, 200.0f)
                p(context, canvas, paint, formatTwoDigits(timeValues[3]), "h", item.font1, item.font, 520, 130)
                p(context, canvas, paint, formatTwoDigits(timeValues[4]), "m", item.font1, item.font, 690, 130)
            } else {
                l(context, canvas, paint, title, item.font, 100, Rect(40, 40, 760, 240))
                j(canvas, paint, icon, 520, 100)
                p(context, canvas, paint, formatTwoDigits(timeValues[0]), "Y", item.font1, item.font, 170, 430)
                p(context, canvas, paint, formatTwoDigits(timeValues[1]), "M", item.font1, item.font, 400, 430)
                p(context, canvas, paint, formatTwoDigits(timeValues[2]), "D", item.font1, item.font, 630, 430)
                // Same scheme for the large layout: a 250-pixel shift moves the y of 430 down to
                // 680.
                canvas.save()
                canvas.translate(0.0f, 250.0f)
                p(context, canvas, paint, formatTwoDigits(timeValues[3]), "h", item.font1, item.font, 300, 430)
                p(context, canvas, paint, formatTwoDigits(timeValues[4]), "m", item.font1, item.font, 500, 430)
            }
            // Pops the save made in either branch; without it the canvas would stay shifted for
            // the rest of r, and the corner mask drawn at 0,0 would land out of place.
            canvas.restore()
        }

        /**
         * Draws a right-aligned layout: the title near the top right in the item's main font, the
         * day count through drawDaysLabel in font1, and the formatted target date under the title.
         * Coordinates are fixed for the 800-wide canvas, with a compact set for style 8.
         */
        @JvmStatic
        fun f(context: Context, canvas: Canvas, paint: Paint, style: Int, item: ItemWidgetCountdown) {
            val title = item.content ?: context.getString(R.string.app_name)
            val date = formatDateIn(context, item.time)
            paint.textAlign = Paint.Align.RIGHT
            // Whole days left plus one, with Long division truncating toward zero: 36 hours ahead
            // gives 1 + 1 = 2, and a target one hour in the past gives 0 + 1 = 1. Only a target a
            // full day or more behind reaches 0 or less and shows "0".
            val days = (item.time - System.currentTimeMillis()) / 86400000L + 1L
            val displayDays = if (days <= 0) "0" else "$days"
            val isCompact = style == 8

            if (isCompact) {
                paint.textSize = 33f
                paint.alpha = 255
                canvas.drawText(title, 760f, 60f, paint)
                // font1 is swapped in after the title, so the title keeps the typeface r set from
                // item.font while the count and date use font1; the typeface then stays on the
                // shared paint.
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                drawDaysLabel(canvas, paint, displayDays, 30, 345, 90, false, Paint.Align.LEFT)
                // Alignment is set again so the date is right-aligned at x 760 whatever
                // drawDaysLabel, which receives LEFT, leaves on the paint.
                paint.textAlign = Paint.Align.RIGHT
                paint.textSize = 29f
                canvas.drawText(date, 760f, 105f, paint)
            } else {
                paint.textSize = 67f
                paint.alpha = 255
                canvas.drawText(title, 750f, 100f, paint)
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                drawDaysLabel(canvas, paint, displayDays, 50, 736, 160, false, Paint.Align.LEFT)
                paint.textAlign = Paint.Align.RIGHT
                paint.textSize = 59f
                canvas.drawText(date, 750f, 183f, paint)
            }
        }

        /**
         * Draws a left-aligned layout with a circular avatar in the top-left corner and a column
         * of title, date and day count at the same margin. The avatar comes from loadCircleAvatar
         * and gets a stroked ring. All geometry derives from a third of the canvas height.
         */
        @JvmStatic
        fun g(context: Context, canvas: Canvas, paint: Paint, style: Int, item: ItemWidgetCountdown) {
            // Same day count as f: whole days plus one, shown as "0" once non-positive.
            val days = (item.time - System.currentTimeMillis()) / 86400000L + 1L
            val displayDays = if (days <= 0) "0" else "$days"
            val title = item.content ?: context.getString(R.string.app_name)
            val avatar = loadCircleAvatar(context, item.ava1)
            val date = formatDateIn(context, item.time)
            paint.textAlign = Paint.Align.LEFT
            // offset is both the ring diameter and the basis of the margin: 377 / 3 = 125 in the
            // compact container, 800 / 3 = 266 otherwise.
            val offset = canvas.height / 3
            val isCompact = style == 8

            var avatarCenterX = 0

            if (isCompact) {
                // Compact trace: margin 125 / 4 = 31, avatar center 31 + 62 = 93, ring radius 62.
                val margin = offset / 4
                avatarCenterX = margin + offset / 2
                paint.textSize = 33f
                paint.alpha = 255
                canvas.drawText(title, margin.toFloat(), 200f, paint)
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                drawDaysLabel(canvas, paint, displayDays, margin, 345, 90, false, Paint.Align.LEFT)
                paint.textSize = 29f
                canvas.drawText(date, margin.toFloat(), 236f, paint)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 5f
            } else {
                // Large trace: margin 266 / 5 = 53, avatar center 53 + 133 = 186, ring radius 133.
                val margin = offset / 5
                avatarCenterX = margin + offset / 2
                paint.textSize = 67f
                paint.alpha = 255
                canvas.drawText(title, margin.toFloat(), 400f, paint)
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                drawDaysLabel(canvas, paint, displayDays, margin, 736, 160, false, Paint.Align.LEFT)
                paint.textSize = 59f
                canvas.drawText(date, margin.toFloat(), 475f, paint)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 7f
            }
            // Alpha 200 dims the ring, which is stroked with the style and width set in the
            // branch; drawCenteredBitmap is not handed the paint.
            paint.alpha = 200
            drawCenteredBitmap(canvas, offset, avatarCenterX, avatarCenterX, avatar)
            // The same value serves as both circle coordinates, so the ring sits as far from the
            // top as from the left edge.
            canvas.drawCircle(avatarCenterX.toFloat(), avatarCenterX.toFloat(), (offset / 2).toFloat(), paint)
            // Back to FILL because the paint is shared: r later fills its corner mask with it, and
            // a stroked mask would keep only an outline of the widget.
            paint.style = Paint.Style.FILL
        }

        /**
         * Draws a centered card: the title on top, then a white rounded card holding the day count
         * and a "day" or "days" caption in black, with font1 for the number and caption.
         */
        @JvmStatic
        fun h(context: Context, canvas: Canvas, paint: Paint, style: Int, item: ItemWidgetCountdown) {
            val days = (item.time - System.currentTimeMillis()) / 86400000L + 1L
            val displayDays = if (days <= 0) "0" else "$days"
            val title = item.content ?: context.getString(R.string.app_name)
            paint.textAlign = Paint.Align.CENTER
            val isCompact = style == 8

            if (isCompact) {
                paint.textSize = 33f
                canvas.drawText(title, 400f, 47f, paint)
                // Two translucent grey cards 20 and 10 pixels taller are drawn first and the white
                // card last, so the grey shows only as a layered band below the white one.
                paint.color = Color.parseColor("#a0eeeeee")
                canvas.drawRoundRect(RectF(47f, 73f, 753f, 350f), 30f, 30f, paint)
                canvas.drawRoundRect(RectF(47f, 73f, 753f, 340f), 30f, 30f, paint)
                paint.color = Color.WHITE
                canvas.drawRoundRect(RectF(47f, 73f, 753f, 330f), 30f, 30f, paint)
                paint.color = Color.BLACK
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                paint.textSize = 100f
                canvas.drawText(displayDays, 400f, 208f, paint)
                paint.textSize = 50f
                // Only counts other than 0 and 1 take the plural; the count is already a string,
                // so the test compares its text.
                if (displayDays != "0" && displayDays != "1") {
                    canvas.drawText("days", 400f, 288f, paint)
                } else {
                    canvas.drawText("day", 400f, 288f, paint)
                }
            } else {
                paint.textSize = 67f
                canvas.drawText(title, 400f, 90f, paint)
                paint.color = Color.parseColor("#a0eeeeee")
                canvas.drawRoundRect(RectF(90f, 140f, 710f, 730f), 50f, 50f, paint)
                canvas.drawRoundRect(RectF(90f, 140f, 710f, 720f), 50f, 50f, paint)
                paint.color = Color.WHITE
                canvas.drawRoundRect(RectF(90f, 140f, 710f, 710f), 50f, 50f, paint)
                paint.color = Color.BLACK
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                paint.textSize = 180f
                canvas.drawText(displayDays, 400f, 440f, paint)
                paint.textSize = 80f
                if (displayDays != "0" && displayDays != "1") {
                    canvas.drawText("days", 400f, 600f, paint)
                } else {
                    canvas.drawText("day", 400f, 600f, paint)
                }
            }
        }

        /**
         * Draws three stacked lines with days, hours and minutes left, the title at top left and
         * the icon at top right. Unlike the day count in f, this splits the exact remaining
         * seconds without adding one.
         */
        @JvmStatic
        fun i(context: Context, canvas: Canvas, paint: Paint, style: Int, item: ItemWidgetCountdown) {
            val totalSeconds = (item.time - System.currentTimeMillis()) / 1000L
            val dayLabel: String
            val hourLabel: String
            val minLabel: String

            // Targets now or in the past show all three parts as zero in singular form.
            if (totalSeconds <= 0) {
                dayLabel = "0 Day"
                hourLabel = "0 Hour"
                minLabel = "0 Minute"
            } else {
                // Trace for 90061 seconds: 90061 / 86400 = 1 day, remainder 3661 gives 1 hour and
                // 61 / 60 = 1 minute, all singular because only values above 1 are pluralised.
                val h = totalSeconds / 86400L
                val r = totalSeconds % 86400L
                val hour = r / 3600L
                val min = r % 3600L / 60L
                dayLabel = if (h > 1) "${h} Days" else "${h} Day"
                hourLabel = if (hour > 1) "${hour} Hours" else "${hour} Hour"
                minLabel = if (min > 1) "${min} Minutes" else "${min} Minute"
            }

            val title = item.content ?: context.getString(R.string.app_name)
            val iconDrawable: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
            val icon = iconDrawable ?: IconUtils2.defaultIcon(item.colorText, context)
            paint.textAlign = Paint.Align.LEFT
            val isCompact = style == 8

            if (isCompact) {
                paint.textSize = 30f
                canvas.drawText(title, 35f, 50f, paint)
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                paint.textSize = 60f
                // Drawn bottom-up but laid out top-down: days at the smallest y, minutes at the
                // largest.
                canvas.drawText(minLabel, 35f, 344f, paint)
                canvas.drawText(hourLabel, 35f, 269f, paint)
                canvas.drawText(dayLabel, 35f, 192f, paint)
                val iconRect = Rect(740, 20, 775, 55)
                // A Drawable paints into its bounds, so bounds are set in the branch and the icon
                // is drawn once after the if.
                icon.bounds = iconRect
            } else {
                paint.textSize = 57f
                canvas.drawText(title, 65f, 94f, paint)
                if (!item.font1.isNullOrEmpty()) {
                    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                }
                paint.textSize = 110f
                canvas.drawText(minLabel, 65f, 736f, paint)
                canvas.drawText(hourLabel, 65f, 598f, paint)
                canvas.drawText(dayLabel, 65f, 456f, paint)
                val iconRect = Rect(670, 45, 735, 110)
                icon.bounds = iconRect
            }
            icon.draw(canvas)
        }

        /**
         * Draws an icon centered on x 400 and y, with a horizontal rule on each side ending 20
         * pixels from it. Trace for y 188 and size 80: icon box 360..440 by 148..228, rules from
         * 40 to 340 and from 460 to 760. The rules use the paint's current color, and the 4-pixel
         * stroke width stays set on the shared paint.
         */
        @JvmStatic
        fun j(canvas: Canvas, paint: Paint, icon: Drawable, y: Int, iconSize: Int) {
            val half = iconSize / 2
            val iconRect = Rect(400 - half, y - half, 400 + half, y + half)
            icon.bounds = iconRect
            icon.draw(canvas)
            paint.strokeWidth = 4f
            val fy = y.toFloat()
            canvas.drawLine(40f, fy, (400 - iconSize / 2 - 20).toFloat(), fy, paint)
            canvas.drawLine((400 + iconSize / 2 + 20).toFloat(), fy, 760f, fy, paint)
        }

        /**
         * Draws one tile of layout 8: a white rounded square centered on cx, cy, a grey fade over
         * its top half, the value in black sized to 60 percent of the square's height, and the
         * label below in the caller's color. The typeface given as labelFont is applied before the
         * value and the one given as valueFont before the label, and the last stays on the paint.
         * Alignment is left at CENTER and the color restored.
         */
        @JvmStatic
        fun k(cx: Int, cy: Int, boxSize: Int, labelSize: Int, context: Context, canvas: Canvas, paint: Paint, value: String, label: String, valueFont: String?, labelFont: String?) {
            val originalColor = paint.color
            val half = boxSize / 2
            val roundRect = RectF((cx - half).toFloat(), (cy - half).toFloat(), (cx + half).toFloat(), (cy + half).toFloat())
            paint.color = Color.WHITE
            canvas.drawRoundRect(roundRect, 20f, 20f, paint)
            // The gradient runs from the center up to the top edge, faint grey to transparent, and
            // is drawn only over the upper half; the shader is cleared right after so later fills
            // are plain.
            val gradient = LinearGradient(cx.toFloat(), cy.toFloat(), cx.toFloat(), (cy - half).toFloat(), intArrayOf(Color.parseColor("#44aaaaaa"), Color.parseColor("#00ffffff")), null, Shader.TileMode.MIRROR)
            paint.setShader(gradient)
            val gradientRect = RectF((cx - half).toFloat(), (cy - half).toFloat(), (cx + half).toFloat(), cy.toFloat())
            canvas.drawRect(gradientRect, paint)
            paint.setShader(null)
            paint.color = Color.BLACK
            if (!labelFont.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/$labelFont")
            }
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 100f
            val textBounds = Rect()
            paint.getTextBounds(value, 0, value.length, textBounds)
            val innerRect = Rect(cx - half, cy - half, cx + half, cy + half)
            val targetHeight = innerRect.height() * 0.6f
            // Text height grows in proportion to size, so measuring at 100 and rescaling fits the
            // height. For a box of 80 the target is 48; digits measuring 72 high at 100 give 48 /
            // 72 * 100 = 66.7.
            paint.textSize = targetHeight / textBounds.height() * 100f
            paint.getTextBounds(value, 0, value.length, textBounds)
            // The baseline sits half the text height below the box center, which centers the glyph
            // bounds vertically.
            canvas.drawText(value, innerRect.exactCenterX(), (innerRect.height() / 2 + innerRect.top + textBounds.height() / 2).toFloat(), paint)
            paint.color = originalColor
            paint.textSize = labelSize.toFloat()
            if (!valueFont.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/$valueFont")
            }
            // Label baseline trace for the compact tiles: 70 + 40 + 26 * 4 / 3 = 70 + 40 + 34 =
            // 144.
            canvas.drawText(label, cx.toFloat(), (cy + half + labelSize * 4 / 3).toFloat(), paint)
        }

        /**
         * Draws text centered in targetRect at maxSize. Only text longer than 10 characters is
         * rescaled, so that it fits 90 percent of the box width and height. The baseline comes
         * from the bounds measured at maxSize, before any rescale.
         */
        @JvmStatic
        fun l(context: Context, canvas: Canvas, paint: Paint, text: String, fontPath: String?, maxSize: Int, targetRect: Rect) {
            if (!fontPath.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/$fontPath")
            }
            paint.textSize = maxSize.toFloat()
            paint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Trace for the compact title box 20,210,460,365: text measuring 45 high gives y = (45
            // + 155) / 2 + 210 = 310.
            val y = ((bounds.height() + targetRect.height()) / 2 + targetRect.top).toFloat()
            val maxLen = 10
            if (text.length > maxLen) {
                // Trace: a 12-character title 400 wide and 45 high at size 60 in a 440 by 155 box
                // gets min(396 / 400 * 60, 139.5 / 45 * 60) = min(59.4, 186) = 59.4.
                val scaledSize = Math.min(
                    targetRect.width() * 0.9f / bounds.width() * maxSize,
                    targetRect.height() * 0.9f / bounds.height() * maxSize
                )
                paint.textSize = scaledSize
            }
            canvas.drawText(text, targetRect.exactCenterX(), y, paint)
        }

        /**
         * Fits text into rect at 95 percent of its width or height, whichever is tighter. It then
         * centers the text vertically and places it at the left edge, right edge or center
         * according to alignment. Size and alignment stay on the shared paint afterwards.
         */
        @JvmStatic
        fun m(canvas: Canvas, paint: Paint, text: String, alignment: Paint.Align, rect: Rect) {
            paint.textSize = 100f
            paint.textAlign = alignment
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Trace for rect 300,158,500,230 and text measuring 110 by 72 at size 100: min(190 /
            // 110 * 100, 68.4 / 72 * 100) = min(172.7, 95) = 95, so the height decides.
            val scaledSize = Math.min(
                rect.width() * 0.95f / bounds.width() * 100f,
                rect.height() * 0.95f / bounds.height() * 100f
            )
            paint.textSize = scaledSize
            paint.getTextBounds(text, 0, text.length, bounds)
            // Measured again at the final size; the baseline sits half the text height below the
            // rect's vertical center.
            val y = rect.top + rect.height() / 2 + bounds.height() / 2
            val yF = y.toFloat()
            val x = when (alignment) {
                Paint.Align.LEFT -> rect.left.toFloat()
                Paint.Align.RIGHT -> rect.right.toFloat()
                else -> rect.exactCenterX()
            }
            canvas.drawText(text, x, yF, paint)
        }

        // Draws text at (x, y), then label after it at three quarters of the size, dimmed.
        @JvmStatic
        fun n(context: Context, canvas: Canvas, text: String, label: String, fontName: String?, startSize: Int, x: Int, y: Int, paint: Paint) {
            if (!fontName.isNullOrEmpty()) {
                val typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
                paint.typeface = typeface
            }
            paint.textSize = startSize.toFloat()
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            paint.textSize = startSize * 3f / 4f
            paint.alpha = 170
            // The label starts a fifth of startSize past the measured width of text: size 100 at x
            // 40 with text 150 wide puts it at 40 + 150 + 20 = 210. Alpha 170 stays on the shared
            // paint.
            canvas.drawText(label, (x + bounds.width() + startSize / 5).toFloat(), y.toFloat(), paint)
        }

        /**
         * Draws one row of layout 11. m fits the value into a size-by-size square whose left edge
         * is x and whose vertical center is y, and l fits the label into a box to its right
         * covering the square's lower half. Trace for x 35, y 65, size 50: value box 35,40,85,90
         * and label box 93,65,135,90, since 50 * 7 / 6 = 58.
         */
        @JvmStatic
        fun o(x: Int, y: Int, size: Int, labelSize: Int, context: Context, canvas: Canvas, paint: Paint, value: String, label: String, valueFont: String?, labelFont: String?) {
            if (!valueFont.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/$valueFont")
            }
            val valueRect = Rect(x, y - size / 2, x + size, y + size / 2)
            m(canvas, paint, value, Paint.Align.CENTER, valueRect)
            if (!labelFont.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/$labelFont")
            }
            val labelRect = Rect(x + size * 7 / 6, y, x + size * 2, y + size / 2)
            l(context, canvas, paint, label, labelFont, labelSize, labelRect)
        }

        /**
         * Draws a value centered on x at size 100 and a unit at size 40 to its upper right. The
         * unit starts 10 pixels past the value's right edge. bounds.top is negative above the
         * baseline, so y + bounds.top + 10 puts the unit baseline near the top of the digits. LEFT
         * alignment, size 40 and the unit typeface remain on the shared paint.
         */
        @JvmStatic
        fun p(context: Context, canvas: Canvas, paint: Paint, value: String, unit: String, valueFont: String?, unitFont: String?, x: Int, y: Int) {
            if (!valueFont.isNullOrEmpty()) {
                val typeface = Typeface.createFromAsset(context.assets, "fonts/$valueFont")
                paint.typeface = typeface
            }
            paint.textSize = 100f
            paint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            paint.getTextBounds(value, 0, value.length, bounds)
            canvas.drawText(value, x.toFloat(), y.toFloat(), paint)
            paint.textAlign = Paint.Align.LEFT
            val unitX = x + bounds.width() / 2 + 10
            val unitY = y + bounds.top + 10
            paint.textSize = 40f
            if (!unitFont.isNullOrEmpty()) {
                val typefaceUnit = Typeface.createFromAsset(context.assets, "fonts/$unitFont")
                paint.typeface = typefaceUnit
            }
            canvas.drawText(unit, unitX.toFloat(), unitY.toFloat(), paint)
        }

        @JvmStatic
        fun q(packageName: String): ApplicationSystemType {
            val index = s(packageName)
            if (index == '\n') {
                return ApplicationSystemType.CONTACT
            }
            if (index != '\n') {
                if (index == ' ') {
                    return ApplicationSystemType.PHOTO
                }
                if (index != '-') {
                    if (index != '\u0019') {
                        if (index != '\u001a') {
                            // Checks are case-sensitive and run in order, so photo or gallery wins
                            // over camera when a name contains both, and a name with no listed
                            // word gives NONE.
                            return when {
                                packageName.contains("photo") || packageName.contains("gallery") -> ApplicationSystemType.PHOTO
                                packageName.contains("camera") -> ApplicationSystemType.CAMERA
                                packageName.contains("calculator") -> ApplicationSystemType.CALCULATOR
                                packageName.contains("contact") -> ApplicationSystemType.CONTACT
                                packageName.contains("weather") -> ApplicationSystemType.WEATHER
                                else -> ApplicationSystemType.NONE
                            }
                        }
                        return ApplicationSystemType.CALCULATOR
                    }
                    return ApplicationSystemType.CONTACT
                }
            }
            return ApplicationSystemType.CAMERA
        }

        // Renders the countdown widget; containerStyle 8 gives an 800x377 bitmap, anything else 800x800.
        @JvmStatic
        fun r(context: Context, containerStyle: Int, layoutStyle: Int, item: ItemWidgetCountdown): Bitmap {
            val width = 800
            val height = if (containerStyle == 8) 377 else 800
            val config = Bitmap.Config.ARGB_8888
            val bitmap = Bitmap.createBitmap(width, height, config)
            // This one paint is shared by every helper and keeps whatever state they leave on it.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas = Canvas(bitmap)

            // A missing or empty imBg, or a file BitmapFactory cannot decode, ends in the gradient
            // from the three item colors; a decoded image is stretched over the whole bitmap.
            val backgroundBitmap: Bitmap? = if (!item.imBg.isNullOrEmpty()) BitmapFactory.decodeFile(item.imBg) else null
            if (backgroundBitmap == null) {
                drawGradientBackground(canvas, width, height, item.color1, item.color2, item.color3, paint)
            } else {
                canvas.drawBitmap(backgroundBitmap, null, Rect(0, 0, width, height), null)
            }

            // Defaults every layout inherits: text color from colorText and typeface from
            // item.font, which layouts later replace with font1 for numbers.
            paint.color = item.colorText
            if (!item.font.isNullOrEmpty()) {
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font}")
            }

            val time = item.time

            // layoutStyle 0 to 4 delegate to e through i and 5 to 11 are drawn inline; any other
            // value leaves only the background, and the corner clip below runs in every case.
            when (layoutStyle) {
                0 -> e(context, canvas, paint, containerStyle, item)
                1 -> f(context, canvas, paint, containerStyle, item)
                2 -> g(context, canvas, paint, containerStyle, item)
                3 -> h(context, canvas, paint, containerStyle, item)
                4 -> i(context, canvas, paint, containerStyle, item)
                5 -> {
                    // Same plus-one day count as f; 1 gives the singular and past targets show "0
                    // Day".
                    val days = (time - System.currentTimeMillis()) / 86400000L + 1L
                    val dayText = when {
                        days <= 0 -> "0 Day"
                        days == 1L -> "${days} Day"
                        else -> "${days} Days"
                    }
                    val title = item.content ?: context.getString(R.string.app_name)
                    val icon: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
                    val calendarIcon: Drawable = icon ?: IconUtils2.defaultIcon(item.colorText, context)
                    val imagePath = item.ava1
                    // A missing path or an undecodable file yields a 150 by 150 light grey square
                    // instead, so the framed photo is always drawn.
                    val avatar = if (!imagePath.isNullOrEmpty()) BitmapFactory.decodeFile(imagePath) else null
                    val profileBitmap = avatar ?: run {
                        val newBitmap = Bitmap.createBitmap(150, 150, config)
                        val tempCanvas = Canvas(newBitmap)
                        tempCanvas.drawColor(Color.parseColor("#eeeeee"))
                        newBitmap
                    }
                    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    maskPaint.color = Color.BLACK
                    // The avatar is masked into a fresh bitmap: a rounded rectangle with corner
                    // radius width / 6 (25 for the grey fallback) is painted opaque, then SRC_IN
                    // keeps avatar pixels only inside it.
                    val maskBitmap = Bitmap.createBitmap(profileBitmap.width, profileBitmap.height, config)
                    val maskCanvas = Canvas(maskBitmap)
                    val maskRadius = (profileBitmap.width / 6).toFloat()
                    maskCanvas.drawRoundRect(RectF(0f, 0f, profileBitmap.width.toFloat(), profileBitmap.height.toFloat()), maskRadius, maskRadius, maskPaint)
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    maskCanvas.drawBitmap(profileBitmap, 0f, 0f, maskPaint)
                    paint.textAlign = Paint.Align.LEFT
                    val isCompact = containerStyle == 8
                    val iconRect: Rect

                    if (isCompact) {
                        paint.textSize = 30f
                        paint.alpha = 190
                        canvas.drawText(title, 430f, 280f, paint)
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        paint.textSize = 50f
                        paint.alpha = 255
                        canvas.drawText(dayText, 430f, 344f, paint)
                        iconRect = Rect(730, 20, 775, 65)
                        canvas.save()
                        // Rotating by -3 degrees about the top-left corner tilts the framed photo;
                        // the restore keeps the icon and the corner mask drawn afterwards
                        // unrotated.
                        canvas.rotate(-3f, 0f, 0f)
                        paint.style = Paint.Style.FILL
                        // Filtering smooths the scaling of the masked avatar into the frame.
                        canvas.drawBitmap(maskBitmap, null, Rect(35, 43, 342, 350), Paint(Paint.FILTER_BITMAP_FLAG))
                        paint.style = Paint.Style.STROKE
                        paint.color = Color.WHITE
                        paint.strokeWidth = 10f
                        canvas.drawRoundRect(RectF(35f, 43f, 342f, 350f), 60f, 60f, paint)
                        canvas.restore()
                    } else {
                        paint.alpha = 190
                        paint.textSize = 57f
                        canvas.drawText(title, 65f, 608f, paint)
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        paint.textSize = 67f
                        paint.alpha = 255
                        canvas.drawText(dayText, 65f, 704f, paint)
                        iconRect = Rect(60, 60, 150, 150)
                        canvas.save()
                        // Here the pivot is the top-right corner, next to where the photo sits in
                        // the large layout.
                        canvas.rotate(-3f, 800f, 0f)
                        paint.style = Paint.Style.FILL
                        canvas.drawBitmap(maskBitmap, null, Rect(320, 50, 720, 450), Paint(Paint.FILTER_BITMAP_FLAG))
                        paint.style = Paint.Style.STROKE
                        paint.color = Color.WHITE
                        paint.strokeWidth = 15f
                        canvas.drawRoundRect(RectF(320f, 50f, 720f, 450f), 60f, 60f, paint)
                        canvas.restore()
                    }
                    calendarIcon.bounds = iconRect
                    calendarIcon.draw(canvas)
                    // Restored so the corner mask at the end of r is filled rather than stroked.
                    paint.style = Paint.Style.FILL
                }
                6 -> {
                    val days = (time - System.currentTimeMillis()) / 86400000L + 1L
                    // The same plus-one day count as an Int, zero for past targets.
                    val daysNum = if (days <= 0) 0 else days.toInt()
                    val title = item.content ?: context.getString(R.string.app_name)
                    paint.textAlign = Paint.Align.CENTER
                    val isCompact = containerStyle == 8

                    if (isCompact) {
                        paint.textSize = 33f
                        canvas.drawText(title, 400f, 56f, paint)
                        // The compact caption is singular for 0 and 1; the large branch always
                        // writes "Days".
                        if (daysNum > 1) {
                            canvas.drawText("Days", 400f, 280f, paint)
                        } else {
                            canvas.drawText("Day", 400f, 280f, paint)
                        }
                        // The caption is drawn before font1 is applied, so it keeps item.font
                        // while the number uses font1.
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        m(canvas, paint, "$daysNum", Paint.Align.CENTER, Rect(300, 158, 500, 230))
                        paint.style = Paint.Style.STROKE
                        paint.color = Color.parseColor("#40000000")
                        paint.strokeWidth = 22f
                        // A translucent black track ring is drawn first, then the white progress
                        // arc over it with an inner blur.
                        canvas.drawCircle(400f, 216f, 120f, paint)
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.color = Color.WHITE
                        paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER)
                        if (daysNum >= 100) {
                            canvas.drawCircle(400f, 216f, 120f, paint)
                        } else {
                            // The ring counts toward 100 days from 12 o'clock: 25 days sweep 360 *
                            // 25 / 100 = 90 degrees clockwise, 100 or more draws the full circle,
                            // and 0 draws nothing.
                            val sweepAngle = 360f * daysNum / 100f
                            if (sweepAngle > 0) {
                                // The arc rectangle is the ring's bounding box: center 400,216
                                // minus and plus radius 120.
                                canvas.drawArc(RectF(280f, 96f, 520f, 336f), -90f, sweepAngle, false, paint)
                            }
                        }
                        // Blur and stroke are cleared so later drawing, including the corner mask,
                        // is unaffected.
                        paint.maskFilter = null
                        paint.style = Paint.Style.FILL
                    } else {
                        paint.textSize = 67f
                        canvas.drawText(title, 400f, 112f, paint)
                        canvas.drawText("Days", 400f, 552f, paint)
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        m(canvas, paint, "$daysNum", Paint.Align.CENTER, Rect(220, 300, 580, 460))
                        paint.style = Paint.Style.STROKE
                        paint.color = Color.parseColor("#40000000")
                        paint.strokeWidth = 50f
                        canvas.drawCircle(400f, 440f, 240f, paint)
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.color = Color.WHITE
                        paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER)
                        if (daysNum >= 100) {
                            canvas.drawCircle(400f, 440f, 240f, paint)
                        } else {
                            val sweepAngle = 360f * daysNum / 100f
                            if (sweepAngle > 0) {
                                canvas.drawArc(RectF(160f, 200f, 640f, 680f), -90f, sweepAngle, false, paint)
                            }
                        }
                        paint.maskFilter = null
                        paint.style = Paint.Style.FILL
                    }
                }
                7 -> {
                    // Counts exact whole days from seconds without the plus one used elsewhere, so
                    // 36 hours left shows 1 and anything under a day shows 0.
                    val diffTime = (time - System.currentTimeMillis()) / 1000L
                    val daysText: String
                    if (diffTime <= 0) {
                        daysText = "0"
                    } else {
                        val days = diffTime / 86400L
                        val remaining = diffTime % 86400L
                        daysText = "$days"
                        val hrs = remaining / 3600L
                    }
                    val title = item.content ?: context.getString(R.string.app_name)
                    val icon: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
                    val minimalIcon: Drawable? = icon ?: IconUtils2.defaultIcon(item.colorText, context)
                    paint.textAlign = Paint.Align.LEFT
                    val isCompact = containerStyle == 8

                    if (isCompact) {
                        // Both 0 and 1 take "Day"; n draws the number in font1 and the caption
                        // after it.
                        if (daysText != "0" && daysText != "1") {
                            n(context, canvas, daysText, "Days", item.font1, 100, 40, 112, paint)
                        } else {
                            n(context, canvas, daysText, "Day", item.font1, 100, 40, 112, paint)
                        }
                    } else {
                        if (daysText != "0" && daysText != "1") {
                            n(context, canvas, daysText, "Days", item.font1, 140, 50, 152, paint)
                        } else {
                            n(context, canvas, daysText, "Day", item.font1, 140, 50, 152, paint)
                        }
                    }
                }
                // Draws five tiles with k, left to right in time order: years, months, days,
                // hours, minutes. They sit 120 pixels apart in the compact container and 150 in
                // the large one, though the calls start with days. Each caption is singular for 0
                // and 1.
                8 -> {
                    val title = item.content ?: context.getString(R.string.app_name)
                    val timeParts = y(item.time)
                    val isCompact = containerStyle == 8

                    if (isCompact) {
                        if (timeParts[2] > 1) {
                            k(400, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[2]), "days", item.font, item.font1)
                        } else {
                            k(400, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[2]), "day", item.font, item.font1)
                        }
                        if (timeParts[1] > 1) {
                            k(280, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[1]), "months", item.font, item.font1)
                        } else {
                            k(280, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[1]), "month", item.font, item.font1)
                        }
                        if (timeParts[0] > 1) {
                            k(160, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[0]), "years", item.font, item.font1)
                        } else {
                            k(160, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[0]), "year", item.font, item.font1)
                        }
                        if (timeParts[3] > 1) {
                            k(520, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[3]), "hours", item.font, item.font1)
                        } else {
                            k(520, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[3]), "hour", item.font, item.font1)
                        }
                        if (timeParts[4] > 1) {
                            k(640, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[4]), "minutes", item.font, item.font1)
                        } else {
                            k(640, 70, 80, 26, context, canvas, paint, formatTwoDigits(timeParts[4]), "minute", item.font, item.font1)
                        }
                        paint.textSize = 33f
                        // The title relies on k having left CENTER alignment and the original
                        // color on the paint, so it is centered at x 400 just above the bottom
                        // edge in the typeface k applied last.
                        canvas.drawText(title, 400f, (canvas.height - 30).toFloat(), paint)
                    } else {
                        if (timeParts[2] > 1) {
                            k(400, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[2]), "days", item.font, item.font1)
                        } else {
                            k(400, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[2]), "day", item.font, item.font1)
                        }
                        if (timeParts[1] > 1) {
                            k(250, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[1]), "months", item.font, item.font1)
                        } else {
                            k(250, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[1]), "month", item.font, item.font1)
                        }
                        if (timeParts[0] > 1) {
                            k(100, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[0]), "years", item.font, item.font1)
                        } else {
                            k(100, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[0]), "year", item.font, item.font1)
                        }
                        if (timeParts[3] > 1) {
                            k(550, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[3]), "hours", item.font, item.font1)
                        } else {
                            k(550, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[3]), "hour", item.font, item.font1)
                        }
                        if (timeParts[4] > 1) {
                            k(700, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[4]), "minutes", item.font, item.font1)
                        } else {
                            k(700, 100, 120, 36, context, canvas, paint, formatTwoDigits(timeParts[4]), "minute", item.font, item.font1)
                        }
                        paint.textSize = 63f
                        canvas.drawText(title, 400f, (canvas.height - 40).toFloat(), paint)
                    }
                }
                9 -> {
                    // Plus-one day count again; the raw days value, not the string, picks the
                    // caption, so anything up to 1 is singular.
                    val days = (time - System.currentTimeMillis()) / 86400000L + 1L
                    val daysStr = if (days <= 0) "0" else "${days.toInt()}"
                    val title = item.content ?: context.getString(R.string.app_name)
                    val date = formatDateIn(context, time)
                    paint.textAlign = Paint.Align.LEFT
                    val icon: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
                    val listIcon: Drawable = icon ?: IconUtils2.defaultIcon(item.colorText, context)
                    val isCompact = containerStyle == 8
                    val iconRect: Rect

                    if (isCompact) {
                        // The icon sits in the bottom-right corner, 30 pixels above the bottom
                        // edge in the compact container and 50 in the large one.
                        iconRect = Rect(720, canvas.height - 80, 770, canvas.height - 30)
                        paint.textSize = 30f
                        val bounds = Rect()
                        paint.getTextBounds(title, 0, title.length, bounds)
                        // The title baseline is its measured height plus 30, so its top lands
                        // about 30 pixels below the top edge.
                        canvas.drawText(title, 35f, (bounds.height() + 30).toFloat(), paint)
                        paint.textSize = 25f
                        // bounds now holds the date's size; the caption is lifted above the date
                        // by that height plus 12 pixels.
                        paint.getTextBounds(date, 0, date.length, bounds)
                        paint.alpha = 190
                        canvas.drawText(date, 35f, (canvas.height - 30).toFloat(), paint)
                        paint.alpha = 255
                        if (days > 1) {
                            canvas.drawText("Days", 35f, (canvas.height - 42 - bounds.height()).toFloat(), paint)
                        } else {
                            canvas.drawText("Day", 35f, (canvas.height - 42 - bounds.height()).toFloat(), paint)
                        }
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        // SOLID blur keeps the glyphs and adds a soft halo, only for the big
                        // number; it is cleared after the if.
                        paint.maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.SOLID)
                        paint.textSize = 100f
                        val rect = Rect(35, 100, 700, 260)
                        // Same fit as m, but drawn directly at x 35 with LEFT alignment.
                        paint.getTextBounds(daysStr, 0, daysStr.length, bounds)
                        val calculatedSize = Math.min(
                            rect.width() * 0.95f / bounds.width() * 100f,
                            rect.height() * 0.95f / bounds.height() * 100f
                        )
                        paint.textSize = calculatedSize
                        paint.getTextBounds(daysStr, 0, daysStr.length, bounds)
                        val yPos = rect.top + rect.height() / 2 + bounds.height() / 2
                        canvas.drawText(daysStr, 35f, yPos.toFloat(), paint)
                    } else {
                        iconRect = Rect(680, canvas.height - 120, 750, canvas.height - 50)
                        paint.textSize = 53f
                        val bounds = Rect()
                        paint.getTextBounds(title, 0, title.length, bounds)
                        canvas.drawText(title, 50f, (bounds.height() + 50).toFloat(), paint)
                        paint.textSize = 43f
                        paint.getTextBounds(date, 0, date.length, bounds)
                        paint.alpha = 190
                        canvas.drawText(date, 50f, (canvas.height - 40).toFloat(), paint)
                        paint.alpha = 255
                        if (days > 1) {
                            canvas.drawText("Days", 50f, (canvas.height - 60 - bounds.height()).toFloat(), paint)
                        } else {
                            canvas.drawText("Day", 50f, (canvas.height - 60 - bounds.height()).toFloat(), paint)
                        }
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID)
                        paint.textSize = 100f
                        val rect = Rect(50, 200, 700, 550)
                        paint.getTextBounds(daysStr, 0, daysStr.length, bounds)
                        val calculatedSize = Math.min(
                            rect.width() * 0.95f / bounds.width() * 100f,
                            rect.height() * 0.95f / bounds.height() * 100f
                        )
                        paint.textSize = calculatedSize
                        paint.getTextBounds(daysStr, 0, daysStr.length, bounds)
                        val yPos = rect.top + rect.height() / 2 + bounds.height() / 2
                        canvas.drawText(daysStr, 50f, yPos.toFloat(), paint)
                    }
                    paint.maskFilter = null
                    listIcon.bounds = iconRect
                    listIcon.draw(canvas)
                }
                // Draws the title and date at the top, a two-digit day count with caption at the
                // bottom left, and a progress bar toward 99 days at the bottom right.
                10 -> {
                    val days = (time - System.currentTimeMillis()) / 86400000L + 1L
                    var daysNum = if (days <= 0) 0 else days.toInt()
                    // Capped at 99 so the count fits two digits and the bar stays within its
                    // 440-pixel track: 99 * 440 / 100 = 435.
                    if (daysNum > 99) {
                        daysNum = 99
                    }
                    val title = item.content ?: context.getString(R.string.app_name)
                    val date = formatDateIn(context, time)
                    val isCompact = containerStyle == 8

                    if (isCompact) {
                        // m scales the title up or down to fit the box, so long titles shrink
                        // rather than run past it.
                        m(canvas, paint, title, Paint.Align.LEFT, Rect(35, 25, 765, 80))
                        paint.alpha = 200
                        paint.textSize = 24f
                        canvas.drawText(date, 35f, 120f, paint)
                        if (days > 1) {
                            m(canvas, paint, "Days", Paint.Align.LEFT, Rect(170, canvas.height - 85, 240, canvas.height - 35))
                        } else {
                            m(canvas, paint, "Day", Paint.Align.LEFT, Rect(170, canvas.height - 85, 240, canvas.height - 35))
                        }
                        paint.alpha = 255
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        m(canvas, paint, formatTwoDigits(daysNum), Paint.Align.LEFT, Rect(35, canvas.height - 135, 135, canvas.height - 35))
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.style = Paint.Style.FILL
                        // The track is drawn at alpha 100 in the current color, then the filled
                        // part at full alpha on top.
                        paint.alpha = 100
                        canvas.drawRoundRect(RectF(300f, (canvas.height - 55).toFloat(), 740f, (canvas.height - 35).toFloat()), 20f, 20f, paint)
                        if (daysNum > 0) {
                            // Integer width: 50 days gives 50 * 440 / 100 = 220, so the bar ends
                            // at x 520. 3 days gives 13, raised to 20, the compact bar height, so
                            // it draws as a round dot.
                            val width = daysNum * 440 / 100
                            val barWidth = if (width < 20) 20 else width
                            paint.alpha = 255
                            val progressRect = RectF(300f, (canvas.height - 55).toFloat(), (300 + barWidth).toFloat(), (canvas.height - 35).toFloat())
                            canvas.drawRoundRect(progressRect, 20f, 20f, paint)
                        }
                    } else {
                        m(canvas, paint, title, Paint.Align.LEFT, Rect(50, 30, 750, 140))
                        paint.alpha = 200
                        paint.textSize = 40f
                        canvas.drawText(date, 50f, 210f, paint)
                        if (days > 1) {
                            m(canvas, paint, "Days", Paint.Align.LEFT, Rect(320, canvas.height - 150, 480, canvas.height - 50))
                        } else {
                            m(canvas, paint, "Day", Paint.Align.LEFT, Rect(320, canvas.height - 150, 480, canvas.height - 50))
                        }
                        paint.alpha = 255
                        if (!item.font1.isNullOrEmpty()) {
                            paint.typeface = Typeface.createFromAsset(context.assets, "fonts/${item.font1}")
                        }
                        m(canvas, paint, formatTwoDigits(daysNum), Paint.Align.LEFT, Rect(50, canvas.height - 250, 250, canvas.height - 50))
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.style = Paint.Style.FILL
                        paint.alpha = 100
                        canvas.drawRoundRect(RectF(300f, (canvas.height - 210).toFloat(), 740f, (canvas.height - 180).toFloat()), 30f, 30f, paint)
                        if (daysNum > 0) {
                            val width = daysNum * 440 / 100
                            val barWidth = if (width < 20) 20 else width
                            paint.alpha = 255
                            val progressRect = RectF(300f, (canvas.height - 210).toFloat(), (300 + barWidth).toFloat(), (canvas.height - 180).toFloat())
                            canvas.drawRoundRect(progressRect, 30f, 30f, paint)
                        }
                    }
                }
                11 -> {
                    val icon: Drawable? = if (item.arrIcon != null) IconUtils2.loadIcon(context, item.arrIcon) else null
                    val particleIcon: Drawable = icon ?: IconUtils2.defaultIcon(item.colorText, context)
                    val title = item.content ?: context.getString(R.string.app_name)
                    val timeParts = y(item.time)
                    // Unit letters line up with the indices of y's result: years, months, days,
                    // hours, minutes.
                    val units = arrayOf("Y", "M", "D", "h", "m")
                    val isCompact = containerStyle == 8
                    val iconRect: Rect

                    if (isCompact) {
                        // Rows step by 55 from 65, centering them at 65, 120, 175, 230 and 285;
                        // the large layout steps by 120 from 100 to 580.
                        var yOffset = 65
                        for (index in timeParts.indices) {
                            o(35, yOffset, 50, 25, context, canvas, paint, formatTwoDigits(timeParts[index]), units[index], item.font, item.font1)
                            yOffset += 55
                        }
                        // m with RIGHT alignment puts the title's right edge at the box's right
                        // edge.
                        m(canvas, paint, title, Paint.Align.RIGHT, Rect(100, canvas.height - 85, 765, canvas.height - 35))
                        iconRect = Rect(740, 20, 775, 55)
                    } else {
                        var yOffset = 100
                        for (index in timeParts.indices) {
                            o(50, yOffset, 100, 35, context, canvas, paint, formatTwoDigits(timeParts[index]), units[index], item.font, item.font1)
                            yOffset += 120
                        }
                        m(canvas, paint, title, Paint.Align.RIGHT, Rect(100, canvas.height - 115, 750, canvas.height - 50))
                        iconRect = Rect(670, 45, 735, 110)
                    }
                    particleIcon.bounds = iconRect
                    particleIcon.draw(canvas)
                }
            }

            // Full alpha so the mask below is opaque inside its rounded rectangle.
            paint.alpha = 255
            // The corners are cut with a mask: an opaque rounded rectangle on a transparent
            // bitmap, then DST_IN keeps the widget only where the mask is opaque. The shared paint
            // must be in FILL style with no mask filter here, which is why layouts that change
            // those reset them.
            val maskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
            // Corner radius is height / 10 in the compact container, 377 / 10 = 37, and a fixed
            // 51.2 for 800 by 800.
            val maskRadius = if (containerStyle == 8) (maskBitmap.height / 10).toFloat() else 51.2f
            val maskCanvas = Canvas(maskBitmap)
            maskCanvas.drawRoundRect(0.0f, 0.0f, maskBitmap.width.toFloat(), maskBitmap.height.toFloat(), maskRadius, maskRadius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint)
            paint.xfermode = null
            return bitmap
        }

        // Maps a known package name to its index; '\uffff' when the package is not known.
        @JvmStatic
        fun s(packageName: String): Char {
            return when (packageName.hashCode()) {
                -2075712516 -> if (packageName == "com.google.android.youtube") '\u0000' else '\uffff'
                -1958346218 -> if (packageName == "com.google.android.googlequicksearchbox") '\u0001' else '\uffff'
                -1897170512 -> if (packageName == "org.telegram.messenger") '\u0002' else '\uffff'
                -1848067448 -> if (packageName == "com.shazam.android") '\u0003' else '\uffff'
                -1651733025 -> if (packageName == "com.viber.voip") '\u0004' else '\uffff'
                -1547699361 -> if (packageName == "com.whatsapp") '\u0005' else '\uffff'
                -1521143749 -> if (packageName == "jp.naver.line.android") '\u0006' else '\uffff'
                -1430093937 -> if (packageName == "com.google.android.apps.messaging") '\u0007' else '\uffff'
                -1350451777 -> if (packageName == "com.discord") '\b' else '\uffff'
                -1046965711 -> if (packageName == "com.android.vending") '\t' else '\uffff'
                -845193793 -> if (packageName == "com.android.contacts") '\n' else '\uffff'
                -845068607 -> if (packageName == "com.android.camera2") '\u000b' else '\uffff'
                -662003450 -> if (packageName == "com.instagram.android") '\u000c' else '\uffff'
                -649684660 -> if (packageName == "flipboard.app") '\r' else '\uffff'
                -595313746 -> if (packageName == "com.google.android.deskclock") '\u000e' else '\uffff'
                -583737491 -> if (packageName == "com.pinterest") '\u000f' else '\uffff'
                -543674259 -> if (packageName == "com.google.android.gm") '\u0010' else '\uffff'
                -506261871 -> if (packageName == "com.google.android.apps.tachyon") '\u0011' else '\uffff'
                -120126428 -> if (packageName == "com.google.android.dialer") '\u0012' else '\uffff'
                -108131760 -> if (packageName == "ios.launcher.launcherios.iphone") '\u0013' else '\uffff'
                -71769067 -> if (packageName == "com.google.android.apps.nbu.files") '\u0014' else '\uffff'
                -28935024 -> if (packageName == "com.dropbox.android") '\u0015' else '\uffff'
                10619783 -> if (packageName == "com.twitter.android") '\u0016' else '\uffff'
                40464080 -> if (packageName == "com.google.android.apps.docs") '\u0017' else '\uffff'
                40719148 -> if (packageName == "com.google.android.apps.maps") '\u0018' else '\uffff'
                189301402 -> if (packageName == "com.google.android.contacts") '\u0019' else '\uffff'
                251598729 -> if (packageName == "com.google.android.calculator") '\u001a' else '\uffff'
                256457446 -> if (packageName == "com.android.chrome") '\u001b' else '\uffff'
                285500553 -> if (packageName == "com.android.dialer") '\u001c' else '\uffff'
                330586574 -> if (packageName == "com.ss.android.ugc.trill") '\u001d' else '\uffff'
                395281247 -> if (packageName == "com.google.android.videos") '\u001e' else '\uffff'
                500802662 -> if (packageName == "com.netflix.mediaclient") '\u001f' else '\uffff'
                568722390 -> if (packageName == "com.google.android.apps.photos") ' ' else '\uffff'
                578428293 -> if (packageName == "com.google.android.calendar") '!' else '\uffff'
                613209156 -> if (packageName == "com.spotify.music") '\"' else '\uffff'
                639310365 -> if (packageName == "com.ubercab") '#' else '\uffff'
                714499313 -> if (packageName == "com.facebook.katana") '$' else '\uffff'
                1156888975 -> if (packageName == "com.android.settings") '%' else '\uffff'
                1252550837 -> if (packageName == "com.google.android.apps.books") '&' else '\uffff'
                1316500929 -> if (packageName == "com.google.android.apps.chromecast.app") '\'' else '\uffff'
                1504905431 -> if (packageName == "deezer.android.app") '(' else '\uffff'
                1515161932 -> if (packageName == "com.google.android.keep") ')' else '\uffff'
                1713433253 -> if (packageName == "com.google.android.apps.youtube.music") '*' else '\uffff'
                1931284458 -> if (packageName == "com.google.android.apps.magazines") '+' else '\uffff'
                1966418623 -> if (packageName == "com.xiaomi.hm.health") ',' else '\uffff'
                2032449957 -> if (packageName == "com.google.android.GoogleCamera") '-' else '\uffff'
                2094270320 -> if (packageName == "com.snapchat.android") '.' else '\uffff'
                else -> '\uffff'
            }
        }

        /**
         * Returns the drawable name used as a package's icon. Every index s returns for a listed
         * name has an entry, and several share an icon. For unlisted names it returns an empty
         * string unless fuzzySearch is set; then substring rules run in order and the first hit
         * wins.
         */
        @JvmStatic
        fun t(packageName: String, fuzzySearch: Boolean): String {
            return when (s(packageName)) {
                '\u0000' -> "youtube_icon"
                '\u0001' -> "google_icon"
                '\u0002' -> "ic_telegram"
                '\u0003' -> "ic_shazam"
                '\u0004' -> "viber_icon"
                '\u0005' -> "whatsapp_icon"
                '\u0006' -> "line_icon"
                '\u0007' -> "ic_message"
                '\b' -> "ic_discord"
                '\t' -> "store_icon"
                '\n', '\u0019' -> "contact_icon"
                '\u000b', '-' -> "camera_icon"
                '\u000c' -> "instagram_icon"
                '\r' -> "flipboard_icon"
                '\u000e' -> "clock_icon"
                '\u000f' -> "ic_pinterest"
                '\u0010' -> "gmail_icon"
                '\u0011' -> "ic_facetime"
                '\u0012', '\u001c' -> "ic_phone"
                '\u0013' -> "ic_launcher"
                '\u0014' -> "ic_files"
                '\u0015' -> "dropbox_icon"
                '\u0016' -> "twitter_icon"
                '\u0017' -> "drive_icon"
                '\u0018' -> "google_maps_icon"
                '\u001a' -> "calculator_icon"
                '\u001b' -> "chrome_icon"
                '\u001d' -> "ic_tik_tok"
                '\u001e' -> "ic_tv"
                '\u001f' -> "ic_netflix"
                ' ' -> "photos_icon"
                '!' -> "calendar_icon"
                '\"' -> "spotify_icon"
                '#' -> "uber_icon"
                '$' -> "facebook_icon"
                '%' -> "settings_icon"
                '&' -> "ic_book"
                '\'' -> "ic_home"
                '(' -> "ic_deezer"
                ')' -> "notes_icon"
                '*' -> "music_icon"
                '+' -> "ic_news"
                ',' -> "ic_mifit"
                '.' -> "snapchat_icon"
                else -> {
                    // Without fuzzy matching an unlisted package gets an empty name.
                    if (!fuzzySearch) {
                        return ""
                    }
                    when {
                        // Order matters: "com.example.photocamera" hits camera before photo here,
                        // while q checks photo first. "calculator" is tested before "call", yet a
                        // name containing "recall" still maps to ic_phone.
                        packageName.contains("clock") -> "clock_icon"
                        packageName.contains("calendar") -> "calendar_icon"
                        packageName.contains("setting") -> "settings_icon"
                        packageName.contains("camera") -> "camera_icon"
                        packageName.contains("messaging") || packageName.contains("message") -> "ic_message"
                        packageName.contains("photo") || packageName.contains("gallery") -> "photos_icon"
                        packageName.contains("calculator") -> "calculator_icon"
                        packageName.contains("browser") -> "safari_icon"
                        packageName.contains("contact") -> "contact_icon"
                        packageName.contains("dialer") || packageName.contains("call") -> "ic_phone"
                        packageName.contains("video") -> "ic_videos"
                        packageName.contains("smart") || packageName.contains("home") || packageName.contains("connect") -> "ic_home"
                        packageName.contains("file") -> "ic_files"
                        packageName.contains("note") -> "notes_icon"
                        packageName.contains("weather") -> {
                            println("has weather")
                            "weather_icon"
                        }
                        packageName.contains("music") -> "music_icon"
                        packageName.contains("recorder") || packageName.contains("voice") || packageName.contains("record") -> "voice_memos_icon"
                        packageName.contains("compass") -> "compass_icon"
                        packageName.contains("health") -> "health_icon"
                        packageName.contains("map") -> "ic_ap_maps"
                        // The dot is part of the match, so "com.example.books" matches while
                        // "com.example.ebook" does not.
                        packageName.contains(".book") -> "ic_book"
                        packageName.contains("radio") -> "ic_radio"
                        packageName.contains("stocks") -> "ic_stocks"
                        packageName.contains("tips") -> "ic_tips"
                        else -> ""
                    }
                }
            }
        }

        /**
         * Reports whether the user counts as paying; a true in-memory premium flag skips the
         * preference reads.
         */
        @JvmStatic
        fun u(context: Context): Boolean {
            // Mode 0 is Context.MODE_PRIVATE. Either flag being true is enough, and missing keys
            // count as false. The app's purchase query stores its answer in AppPreferences.
            if (com.zentelin.launcherios.startup.AppPreferences.instance.isPremium == true) return true
            return context.getSharedPreferences("preferences_rm", 0).getBoolean("paying", false) || context.getSharedPreferences("preferences_rm", 0).getBoolean("pay_subs", false)
        }

        /**
         * Builds a color wheel renderer from the type's ordinal. Ordinal 0 gives a
         * ScaledWheelRenderer with size factor 1.2, ordinal 1 a SimpleWheelRenderer, and any other
         * ordinal throws IllegalArgumentException. Each renderer gets its own anti-aliased Paint
         * and a three-element HSV buffer, so instances share no state.
         */
        @JvmStatic
        fun v(wheelType: WHEEL_TYPE): ColorWheelRenderer {
            val wheel: ColorWheelRenderer = when (wheelType.ordinal) {
                0 -> {
                    val colorWheel = ScaledWheelRenderer()
                    colorWheel.paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    colorWheel.hsvValues = FloatArray(3)
                    colorWheel.sizeFactor = 1.2f
                    colorWheel
                }
                1 -> {
                    val colorWheel = SimpleWheelRenderer()
                    colorWheel.paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    colorWheel.hsvValues = FloatArray(3)
                    colorWheel
                }
                else -> throw IllegalArgumentException("wrong WHEEL_TYPE")
            }
            return wheel
        }

        // Splits the time left until timestamp into years, months, days, hours and minutes.
        @JvmStatic
        fun y(timestamp: Long): IntArray {
            // Works in whole minutes, truncated; a target less than a minute away, now or in the
            // past gives all zeros.
            val diff = (timestamp - System.currentTimeMillis()) / 60000L
            if (diff <= 0) {
                return intArrayOf(0, 0, 0, 0, 0)
            }
            val resultArray = IntArray(5)
            // Every modulus is a multiple of 1440, so hours reduce to (diff % 1440) / 60 and
            // minutes to diff % 60: 1500 minutes gives 60 / 60 = 1 hour and 0 minutes.
            resultArray[3] = (diff % 518400L).toInt() % 43200 % 1440 / 60
            resultArray[4] = (diff % 518400L).toInt() % 43200 % 1440 % 60
            val totalDays = (diff / 1440L).toInt()
            // Months and days come from walking a calendar forward from January 1 of the current
            // year by totalDays, so they follow this year's month lengths rather than the target's
            // own dates. The start is month 0, day 1, so neither difference can be negative.
            val startCalendar = Calendar.getInstance()
            startCalendar.set(Calendar.DAY_OF_YEAR, 1)
            val startYear = startCalendar.get(Calendar.YEAR)
            val startMonth = startCalendar.get(Calendar.MONTH)
            val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)
            // Trace for 40 days: January 1 plus 40 days is February 10, giving month 1 - 0 = 1 and
            // day 10 - 1 = 9. For 400 days in a non-leap year the walk reaches February 5 of the
            // next year, giving month 1 and day 4.
            startCalendar.add(Calendar.DAY_OF_YEAR, totalDays)
            resultArray[0] = startCalendar.get(Calendar.YEAR) - startYear
            if (resultArray[0] > 99) {
                resultArray[0] = 99
            }
            resultArray[1] = startCalendar.get(Calendar.MONTH) - startMonth
            resultArray[2] = startCalendar.get(Calendar.DAY_OF_MONTH) - startDay
            // Years are set last from 365-day blocks: 400 days gives 1, and anything under 365
            // gives 0.
            if (totalDays < 365) {
                resultArray[0] = 0
            } else {
                resultArray[0] = totalDays / 365
            }
            return resultArray
        }

    }
}
