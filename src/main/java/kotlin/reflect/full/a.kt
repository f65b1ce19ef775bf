/*
 * Renders calendar widgets as bitmaps, alongside helpers for views, permissions, system settings
 * and saving screenshots. Each of the three widget renderers (512×512, 1024×512, 800×800) takes an
 * optional event list and calls loadTodayEvents when it is null. It paints the background with
 * drawBackground, stacks events with drawEventItem, summarises the overflow with
 * drawOtherEventsItem, and finally clips rounded corners with a DST_IN mask. Layout uses pixel
 * coordinates fixed to those bitmap sizes, and one Paint is reconfigured between steps, so steps
 * set the color, size and style they need before drawing. Date labels come from getDayName and
 * getMonthName.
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

import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.service.ServiceControl

import ios.launcher.launcherios.iphone.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Locale


abstract class a {
    companion object {

        /**
         * Moves view into this group, first detaching it from any current parent, because
         * ViewGroup.addView throws when the child already has one. width becomes the layout width
         * and -1 (MATCH_PARENT) the height. A null view is ignored.
         */
        @JvmStatic
        fun ViewGroup.attachView(view: View?, width: Int) {
            if (view == null) return

            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            addView(view, width, -1)
        }

        /**
         * Same detach-then-add as attachView, but inserts at index with the given RelativeLayout
         * params; as with ViewGroup.addView, an index of -1 appends.
         */
        @JvmStatic
        fun ViewGroup.attachViewAt(view: View?, index: Int, param: RelativeLayout.LayoutParams) {
            if (view == null) return

            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            addView(view, index, param)

        }

        /**
         * Same detach-then-add, appending the view at the end with the given params.
         */
        @JvmStatic
        fun ViewGroup.attachViewWithParams(view: View?, param: RelativeLayout.LayoutParams) {
            if (view == null) return

            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            addView(view, param)

        }

        /**
         * Draws one event row starting at y1 and returns the row height, 110 for a timed event or
         * 50 for an all-day one, so callers can advance their cursor. A vertical bar in the
         * event's color sits at x = 45 + headerY. The title's baseline is y1 + 42, and for timed
         * events the time range is drawn dimmer at y1 + 102. c limits the title length. n supplies
         * the text color and must be non-null, because it is dereferenced with !!.
         */
        @JvmStatic
        fun drawEventItem(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            y1: Int,
            event: CalendarEvent,
            c: Int,
            n: ItemWidgetCalendar?,
            headerY: Int
        ): Int {
            val colorId = event.allDay
            // Any allDay value other than 1 is treated as timed and gets the taller row with a
            // time line.
            val h2 = if (colorId != 1) 110 else 50
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeJoin(Paint.Join.ROUND)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeWidth(14f)
            // Setting color also resets alpha, which undoes the 135 alpha a previous call may have
            // left on the shared paint.
            paint.color = event.color
            canvas.drawLine((45 + headerY).toFloat(), y1.toFloat(), (45 + headerY).toFloat(), (y1 + h2).toFloat(), paint)
            var text = event.title
            // A null or empty title falls back to the localized placeholder string.
            if (text.isNullOrEmpty()) {
                text = context.getString(R.string.new_event)
            }
            // Titles longer than c keep c - 2 characters plus an ellipsis. For example, c = 18 and
            // a 25-character title give 16 characters plus "...", 19 in all.
            if (text!!.length > c) text = text.substring(0, c - 2) + "..."
            paint.setStrokeWidth(1f)
            paint.setStyle(Paint.Style.FILL_AND_STROKE)
            paint.textSize = 43f
            paint.color = n!!.colorOther
            canvas.drawText(text, (65 + headerY).toFloat(), (42 + y1).toFloat(), paint)
            // Only timed rows get the time line; testing h2 instead of allDay keeps the time line
            // tied to the row height chosen above.
            if (h2 == 110) {
                val stringBuilder = StringBuilder()
                val calu = Calendar.getInstance()
                calu.timeInMillis = event.startDate
                // Builds hour:minute text from HOUR_OF_DAY and MINUTE in the default time zone,
                // e.g. "09:00 - 10:30" when the end is later than the start.
                stringBuilder.append(formatTwoDigits(calu[Calendar.HOUR_OF_DAY]))
                    .append(":")
                    .append(formatTwoDigits(calu[Calendar.MINUTE]))
                // The end time is appended only when it lies after the start, so zero-length
                // events show just their start.
                if (event.endDate > event.startDate) {
                    stringBuilder.append(" - ")
                    calu.timeInMillis = event.endDate
                    stringBuilder.append(formatTwoDigits(calu[Calendar.HOUR_OF_DAY]))
                        .append(":")
                        .append(formatTwoDigits(calu[Calendar.MINUTE]))
                }
                paint.textSize = 40f
                paint.style = Paint.Style.FILL
                // Alpha is set after color, so the time text uses the same color as the title but
                // at reduced opacity.
                paint.alpha = 135
                canvas.drawText(stringBuilder.toString(), (65 + headerY).toFloat(), (102 + y1).toFloat(), paint)
            }
            return h2
        }

        /**
         * Draws the overflow line "remaining other_event" at cursor y: a 40-pixel bar at the fixed
         * x = 45 and text at baseline y + 36. It takes no header offset, so it stays at the left
         * edge whatever indent the event rows use. n must be non-null for its text color.
         */
        @JvmStatic
        fun drawOtherEventsItem(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            remaining: Int,
            y: Int,
            n: ItemWidgetCalendar?
        ) {
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeJoin(Paint.Join.ROUND)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeWidth(14f)
            paint.color = Color.parseColor("#9fe1e7")
            canvas.drawLine(45f, y.toFloat(), 45f, (y + 40).toFloat(), paint)
            paint.style = Paint.Style.FILL
            paint.textSize = 38f
            paint.color = n!!.colorOther
            paint.alpha = 135
            canvas.drawText((remaining.toString() + " " + context.getString(R.string.other_event)), 65f, (y + 36).toFloat(), paint)
        }

        /**
         * Throws IllegalArgumentException with args2 as its message when args1 is false, and does
         * nothing otherwise.
         */
        @JvmStatic
        fun checkArgument(args1: Boolean, args2: String?) {
            if (!args1) throw IllegalArgumentException(args2)
        }

        /**
         * Throws NullPointerException with a fixed message when value is null.
         */
        @JvmStatic
        fun requireNotNull(value: Any?) {
            if (value == null) throw NullPointerException("Argument must not be null")
        }

        /**
         * True when the permission is granted (0 is PackageManager.PERMISSION_GRANTED); permission
         * must be non-null or the !! throws.
         */
        @JvmStatic
        fun hasPermission(context: Context, permission: String?): Boolean {
            return ContextCompat.checkSelfPermission(context, permission!!) == 0
        }

        /**
         * Returns whether the app may already write system settings. If it may not, the method
         * opens the system screen for this package and returns false at once without waiting for
         * the user, so learning the user's choice takes a later call.
         */
        @JvmStatic
        fun requestWriteSettings(context: Context): Boolean {
            var granted = true
            if (!Settings.System.canWrite(context)) {
                granted = false
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                    // NEW_TASK is needed to start the screen from a context that is not an
                    // activity, such as a service.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse("package:${context.packageName}")
                }

                context.startActivity(intent)
            }
            return granted
        }


        /**
         * Fills a w×h canvas with n's image file scaled to the whole area when it decodes.
         * Otherwise it uses drawGradientBackground with n's three colors, or a fixed color when n
         * is null.
         */
        @JvmStatic
        fun drawBackground(
            canvas: Canvas,
            w: Int,
            h: Int,
            paint: Paint,
            n: ItemWidgetCalendar?
        ) {
            if (n != null) {
                // A null or empty path, or a file that cannot be decoded, gives a null bitmap and
                // falls through to the gradient.
                val bm = if (n.imBg != null && !n.imBg.isEmpty()) BitmapFactory.decodeFile(n.imBg) else null
                if (bm != null) {
                    // A null source rect draws the whole bitmap, stretched to w×h without keeping
                    // its aspect ratio.
                    canvas.drawBitmap(bm, null, Rect(0, 0, w, h), null)
                } else {
                    drawGradientBackground(
                        canvas, w, h,
                        n.color1,
                        n.color2,
                        n.color3,
                        paint
                    )
                }
            } else {
                canvas.drawColor(Color.parseColor("#eeffffff"))
            }
        }

        /**
         * Queries the calendar provider and returns the events sorted with ItemOrderComparator.
         * Without READ_CALENDAR, or when the query returns nothing, the list is empty. Timed
         * events that have already started are dropped, while all-day events in the window are
         * kept even though they began earlier.
         */
        @JvmStatic
        fun loadTodayEvents(context: Context): ArrayList<CalendarEvent> {
            val list = ArrayList<CalendarEvent>()
            if (context.checkSelfPermission("android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) return list

            // Despite the name, the query window runs from the start of today to seven days from
            // now, matched on event start.
            val weeks = arrayOfNulls<String>(2)
            val calu = Calendar.getInstance()
            val now = calu.timeInMillis
            calu[Calendar.HOUR_OF_DAY] = 0
            calu[Calendar.MINUTE] = 0
            calu[Calendar.SECOND] = 0
            calu[Calendar.MILLISECOND] = 0
            // All-day events start at midnight UTC of their date, which west of UTC comes before
            // local midnight.
            val s = calu.timeInMillis + minOf(0, calu[Calendar.ZONE_OFFSET] + calu[Calendar.DST_OFFSET])
            calu.timeInMillis = now
            // The upper bound is seven days after the current moment rather than after midnight,
            // so it carries the time of day of the call.
            calu.add(Calendar.DAY_OF_YEAR, 7)
            weeks[0] = s.toString()
            weeks[1] = calu.timeInMillis.toString()
            // The projection order fixes the column indices read below: 0 title, 1 description, 2
            // dtstart, 3 dtend, 4 allDay, 5 displayColor. Both bounds are inclusive and are
            // compared against the start time only.
            val cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf("title", "description", "dtstart", "dtend", "allDay", "displayColor"),
                "(dtstart >= ? AND dtstart <= ?)", weeks, null
            )
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        val title = cursor.getString(0)
                        val description = cursor.getString(1)
                        val startDate = cursor.getLong(2)
                        val endDate = cursor.getLong(3)
                        val allDay = cursor.getInt(4)
                        val color = cursor.getInt(5)
                        // Inside do-while, continue jumps to the moveToNext() condition, so a
                        // skipped row still advances the cursor.
                        if (allDay != 1 && startDate < System.currentTimeMillis()) continue
                        list.add(
                            CalendarEvent(
                                title, description, startDate, endDate,
                                allDay, color
                            )
                        )
                    } while (cursor.moveToNext())
                    cursor.close()
                } else
                    cursor.close()
            }
            if (list.size > 0) {
                // Sorting happens after filtering, so the comparator sees only the events that
                // will be shown.
                Collections.sort(list, ItemOrderComparator.instance)
            }
            return list
        }

        /**
         * Renders the 512×512 widget: the uppercase weekday at the top, today's day number beneath
         * it, then the first event followed by either a second all-day event or a count of the
         * rest, and finally the rounded corners. When list is null, events are loaded here and any
         * exception becomes an empty list.
         */
        @JvmStatic
        fun drawSmallWidget(
            context: Context,
            list: java.util.ArrayList<CalendarEvent>?,
            n: ItemWidgetCalendar
        ): Bitmap {
            val calu = Calendar.getInstance()
            val dayName = getDayName(context, Calendar.getInstance()).uppercase(Locale.getDefault())
            val day = "" + calu[Calendar.DAY_OF_MONTH]
            val events: ArrayList<CalendarEvent> = list ?: try {
                loadTodayEvents(context)
            } catch (e: Exception) {
                ArrayList()
            }

            val bm = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // A non-empty n.font names a file under assets/fonts; it is applied before any text is
            // drawn.
            if (n.font != null && !n.font.isEmpty()) paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + n.font))
            drawBackground(canvas, 512, 512, paint, n)
            paint.setStyle(Paint.Style.FILL_AND_STROKE)
            paint.setStrokeJoin(Paint.Join.ROUND)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeWidth(0.7f)
            paint.color = n.colorToday
            paint.textSize = 43f
            canvas.drawText(dayName, 45f, 90f, paint)
            paint.style = Paint.Style.FILL
            paint.color = n.colorOther
            paint.textSize = 113f
            canvas.drawText(day, 45f, 200f, paint)
            if (events.isNotEmpty()) {
                // Events start at y = 270. The first row adds its height plus 20, leaving y at 400
                // after a timed event (270 + 110 + 20) or 340 after an all-day one (270 + 50 +
                // 20).
                var y = 270
                for (i in 0 until events.size) {
                    if (i == 0) {
                        y += drawEventItem(context, canvas, paint, y, events[i], 18, n, 0) + 20
                    } else {
                        val k = if (events[i].allDay == 1) 1 else 0
                        // y == 340 means the first event was all-day, which leaves room for a
                        // second all-day row at 350. The count of the remaining events (size - 2)
                        // then goes at 340 + 50 + 40 = 430, and the loop ends.
                        if (y == 340 && k == 1) {
                            drawOtherEventsItem(context, canvas, paint, events.size - 2, y + drawEventItem(context, canvas, paint, y + 10, events[i], 18, n, 0) + 40, n)
                            break
                        } else
                            drawOtherEventsItem(context, canvas, paint, events.size - 1, y + 30, n)
                    }
                }
            } else {
                // With no events, a two-line message is drawn in the lower half instead.
                paint.textSize = 43f
                paint.color = n.colorOther
                paint.alpha = 135
                canvas.drawText(context.getString(R.string.no_event), 45f, 350f, paint)
                canvas.drawText(context.getString(R.string.today).lowercase(Locale.getDefault()), 45f, 400f, paint)
            }
            // Full alpha matters because the mask's opacity decides how much of each pixel DST_IN
            // keeps.
            paint.alpha = 255
            // Builds a rounded-rectangle mask of the same size; the corner radius is a tenth of
            // the height, 512 / 10 = 51 in integer division.
            val bitmap = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_4444)
            val cr = (bitmap.height / 10).toFloat()
            val c1 = Canvas(bitmap)
            c1.drawRoundRect(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat(), cr, cr, paint)
            // DST_IN keeps widget pixels only where the mask is opaque, so the four corners turn
            // transparent; the xfermode is cleared afterwards.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            paint.setXfermode(null)
            return bm
        }

        /**
         * Renders the 1024×512 widget with events on the left half and a month grid on the right
         * half from x = 512. Unlike drawSmallWidget, a null list is loaded without catching
         * exceptions, so a failing query propagates to the caller.
         */
        @JvmStatic
        fun drawMonthWidget(context: Context, list: ArrayList<CalendarEvent>?, n: ItemWidgetCalendar): Bitmap {
            val calu = Calendar.getInstance()
            val eventList: ArrayList<CalendarEvent> = list ?: loadTodayEvents(context)
            val bm = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            drawBackground(canvas, 1024, 512, paint, n)
            if (n.font != null && !n.font.isEmpty()) paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + n.font))
            if (eventList.isEmpty()) {
                paint.textSize = 43f
                paint.color = n.colorOther
                paint.alpha = 135
                canvas.drawText(context.getString(R.string.no_event), 60f, 256f, paint)
                canvas.drawText(context.getString(R.string.today).lowercase(Locale.getDefault()), 60f, 305f, paint)
            } else {
                // Events stack from y = 40 with an indent of 20 and a 23-pixel gap. Once y passes
                // 330, the next timed event is replaced by a count of it and all later events
                // (size - i), and drawing stops, while all-day events are still drawn. For
                // example, timed rows land at 40, 173 and 306, and a fourth event becomes the
                // count line at 439.
                var y = 40
                for (i in 0 until eventList.size) {
                    if (y > 330) {
                        if (eventList[i].allDay != 1) {
                            drawOtherEventsItem(context, canvas, paint, eventList.size - i, y, n)
                            break
                        }
                        y += drawEventItem(context, canvas, paint, y, eventList[i], 18, n, 20) + 23
                    } else
                        y += drawEventItem(context, canvas, paint, y, eventList[i], 18, n, 20) + 23
                }
            }

            // Today's day and month are saved before calu is moved to the 1st, since calu then
            // walks the month cell by cell.
            val day = calu[Calendar.DAY_OF_MONTH]
            val month = calu[Calendar.MONTH]
            calu[Calendar.DAY_OF_MONTH] = 1
            // Weekday of the first day of the month
            val k = calu[Calendar.DAY_OF_WEEK]
            paint.setColor(n.colorToday)
            paint.setTextSize(43f)
            paint.setStyle(Paint.Style.FILL_AND_STROKE)
            paint.setStrokeJoin(Paint.Join.ROUND)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeWidth(0.7f)
            // The month name is read after moving to the 1st, which leaves the month unchanged.
            canvas.drawText(getMonthName(calu[Calendar.MONTH], context).uppercase(Locale.getDefault()), 512f, 90f, paint)
            paint.setTextSize(36f)
            // Number of grid cells and height of a grid row
            val l3: Int
            val daysInMonth = calu.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Cell counts include the header row, so 35, 49 and 42 give 4, 6 and 5 date rows. Four
            // rows suffice only for a 28-day month starting on Monday. Six are needed when leading
            // blanks plus days exceed 35, e.g. a 30-day month starting Sunday needs 6 + 30 = 36
            // cells, as does a 31-day month starting Saturday (5 + 31). Row heights are 72, 56 and
            // 63 respectively.
            val rowHeight = if (k == 2 && daysInMonth == 28) {
                l3 = 35
                72
            } else if ((k == 1 && daysInMonth >= 30) || (k == 7 && daysInMonth == 31)) {
                l3 = 49
                56
            } else {
                l3 = 42
                63
            }
            // s turns true once day 1 has been placed; before that, cells are blank leading days.
            var s = false
            var i = 0
            var y = 0
            while (i < l3) {
                paint.color = n.colorOther
                val l = i % 7
                // Columns run Monday to Sunday, so the weekend columns 5 and 6 are dimmed to alpha
                // 135.
                paint.alpha = if (l == 5 || l == 6) 135 else 255
                // A new row starts at each column 0, so the first pass sets y to 1, the header
                // row.
                if (l == 0) ++y
                // The baseline is row * rowHeight + 90, and columns are 70 wide from x = 512. For
                // example, with rowHeight 63 the header sits at 153 and the first date row at 216.
                val h = y * rowHeight + 90
                val x = 512 + l * 70
                if (y == 1) {
                    // First row holds the weekday initials, Monday first
                    val str = when (i) {
                        0 -> "M"
                        1 -> "T"
                        2 -> "W"
                        3 -> "T"
                        4 -> "F"
                        else -> "S"
                    }

                    if (str.isNotEmpty())
                        canvas.drawText(str, x.toFloat(), h.toFloat(), paint)
                } else if (!s) {
                    // Calendar weekday of this column
                    val dayOfWeek = when (l) {
                        0 -> 2
                        1 -> 3
                        2 -> 4
                        3 -> 5
                        4 -> 6
                        5 -> 7
                        else -> 1
                    }
                    // Leading cells stay empty until the column's weekday equals k, the weekday of
                    // the 1st; that cell gets day 1.
                    if (k == dayOfWeek) {
                        s = true
                        val f = calu[Calendar.DAY_OF_MONTH]
                        val isToday = f == day
                        val value = f.toString()
                        // Advancing after reading means the next cell shows the following date.
                        calu.add(Calendar.DAY_OF_MONTH, 1)
                        if (value.isNotEmpty()) {
                            if (isToday) {
                                paint.style = Paint.Style.FILL
                                paint.color = n.colorToday
                                // Today gets a filled circle in colorToday, centred 20 px right of
                                // and 12 px above the text's left baseline, and its number is
                                // drawn in white on top.
                                canvas.drawCircle((532 + l * 70).toFloat(), (78 + y * rowHeight).toFloat(), 34f, paint)
                                paint.color = Color.WHITE
                            }
                            // Single-digit numbers shift 10 px right so they sit near the same
                            // centre as two-digit ones.
                            canvas.drawText(value, (if (value.length == 1) 522 + l * 70 else x).toFloat(), h.toFloat(), paint)
                        }
                    }
                } else if (month == calu[Calendar.MONTH]) {
                    val f = calu[Calendar.DAY_OF_MONTH]
                    val isToday = f == day
                    val value = f.toString()
                    calu.add(Calendar.DAY_OF_MONTH, 1)
                    if (value.isNotEmpty()) {
                        if (isToday) {
                            paint.style = Paint.Style.FILL
                            paint.color = n.colorToday
                            canvas.drawCircle((532 + l * 70).toFloat(), (78 + y * rowHeight).toFloat(), 34f, paint)
                            paint.color = Color.WHITE
                        }
                        canvas.drawText(value, (if (value.length == 1) 522 + l * 70 else x).toFloat(), h.toFloat(), paint)
                    }
                }
                ++i
            }
            paint.alpha = 255
            // Same rounded-corner mask as in the small widget, with radius 512 / 10 = 51.2.
            val bitmap = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_4444)
            val cr = bitmap.height / 10f
            val c1 = Canvas(bitmap)
            c1.drawRoundRect(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat(), cr, cr, paint)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            paint.setXfermode(null)
            return bm
        }

        /**
         * Renders the 800×800 widget. A header such as "Monday, 5 March" in English sits at the
         * top, and events follow from y = 140 with 32-pixel gaps and titles cut at 27 characters.
         * The overflow rule matches the month widget with a threshold of 630. For example, timed
         * rows land at 140, 282, 424 and 566, and a fifth event becomes the count at 708.
         */
        @JvmStatic
        fun drawLargeWidget(context: Context, list: java.util.ArrayList<CalendarEvent>?, n: ItemWidgetCalendar): Bitmap {
            val calu = Calendar.getInstance()
            val text = getDayName(context, calu) + ", " + calu[Calendar.DAY_OF_MONTH] + " " + getMonthName(calu[Calendar.MONTH], context)
            val events: ArrayList<CalendarEvent> = list ?: loadTodayEvents(context)

            val bm = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            drawBackground(canvas, 800, 800, paint, n)
            if (n.font != null && !n.font.isEmpty()) paint.setTypeface(Typeface.createFromAsset(context.assets, "fonts/" + n.font))
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.setStrokeJoin(Paint.Join.ROUND)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeWidth(0.7f)
            paint.color = n.colorToday
            paint.textSize = 45f
            canvas.drawText(text, 45f, 90f, paint)
            if (events.isNotEmpty()) {
                var y = 140
                for (i in 0 until events.size) {
                    if (y < 630) {
                        y += drawEventItem(context, canvas, paint, y, events[i], 27, n, 0) + 32
                    } else {
                        if (events[i].allDay != 1) {
                            drawOtherEventsItem(context, canvas, paint, events.size - i, y, n)
                            break
                        }
                        y += drawEventItem(context, canvas, paint, y, events[i], 27, n, 0) + 32
                    }
                }
            } else {
                paint.style = Paint.Style.FILL
                paint.textSize = 43f
                paint.color = n.colorOther
                paint.alpha = 135
                // CENTER alignment makes x = 400 the horizontal middle of the 800-pixel width.
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(context.getString(R.string.no_event_full), 400f, 420f, paint)
            }
            paint.alpha = 255
            val bitmap = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_4444)
            val c1 = Canvas(bitmap)
            // The corner radius here is fixed at 51.2 rather than computed from the bitmap height.
            c1.drawRoundRect(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat(), 51.2f, 51.2f, paint)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            paint.setXfermode(null)
            return bm
        }

        /**
         * Maps Calendar.DAY_OF_WEEK (1 Sunday through 7 Saturday) to a localized full day name;
         * any other value falls back to Wednesday's name.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getDayName(context: Context, calendar: Calendar): String {
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                1 -> context.getString(R.string.sunday)
                2 -> context.getString(R.string.monday)
                3 -> context.getString(R.string.tuesday)
                4 -> context.getString(R.string.wednesday)
                5 -> context.getString(R.string.thursday)
                6 -> context.getString(R.string.friday)
                7 -> context.getString(R.string.saturday)
                else -> context.getString(R.string.wednesday)
            }
        }

        /**
         * Checks whether this app's ServiceControl is an enabled accessibility service. The global
         * accessibility_enabled flag must be 1, and a missing setting counts as 0. The
         * colon-separated enabled_accessibility_services list is then scanned, ignoring case, for
         * an entry equal to package name, "/", canonical class name.
         */
        @JvmStatic
        fun isAccessibilityServiceEnabled(context: Context): Boolean {
            val s = context.packageName + "/" + ServiceControl::class.java.canonicalName
            var i: Int
            try {
                i = Settings.Secure.getInt(context.contentResolver, "accessibility_enabled")
            } catch (e: Settings.SettingNotFoundException) {
                i = 0
            }
            val splitter = TextUtils.SimpleStringSplitter(':')
            if (i == 1) {
                val ar = Settings.Secure.getString(context.contentResolver, "enabled_accessibility_services")
                if (ar != null) {
                    splitter.setString(ar)
                    while (splitter.hasNext()) {
                        if (splitter.next().equals(s, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Tests whether the package name occurs anywhere in the enabled notification listeners
         * setting; as a substring test, it matches any entry that contains the name, not only an
         * exact component.
         */
        @JvmStatic
        fun isNotificationListenerEnabled(context: Context): Boolean {
            val a = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            return a != null && a.contains(context.packageName)
        }

        /**
         * month is 0-based like Calendar.MONTH (0 is January); any value outside 0..10 yields
         * December.
         */
        @JvmStatic
        fun getMonthName(month: Int, context: Context): String {
            return when (month) {
                0 -> context.resources.getString(R.string.full_january)
                1 -> context.resources.getString(R.string.full_february)
                2 -> context.resources.getString(R.string.full_march)
                3 -> context.resources.getString(R.string.full_april)
                4 -> context.resources.getString(R.string.full_may)
                5 -> context.resources.getString(R.string.full_june)
                6 -> context.resources.getString(R.string.full_july)
                7 -> context.resources.getString(R.string.full_august)
                8 -> context.resources.getString(R.string.full_september)
                9 -> context.resources.getString(R.string.full_october)
                10 -> context.resources.getString(R.string.full_november)
                else -> context.resources.getString(R.string.full_december)
            }
        }

        /**
         * Writes bitmap to shared storage and returns its Uri, or null when anything fails, since
         * both branches swallow every exception. Before Android 10 it writes a file under
         * Pictures/Screenshots and asks the media scanner to index it. From Android 10 on it
         * inserts a MediaStore record under DCIM/Screenshots and streams into it. PNG is labelled
         * as PNG, and every other format as JPEG.
         */
        @JvmStatic
        fun saveScreenshot(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, fileName: String): Uri? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    val filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Screenshots"
                    val directory = File(filename)

                    // Check if the directory exists, and create it if it doesn't
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    // The extension is .png for PNG and .jpg for anything else. createNewFile
                    // returns false without failing when the file exists, and FileOutputStream
                    // then overwrites it.
                    val imageFile = File(filename, "$fileName${if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"}")
                    imageFile.createNewFile()
                    val fos = FileOutputStream(imageFile)

                    // Quality 95 applies to lossy formats; PNG ignores it.
                    bitmap.compress(format, 95, fos)
                    fos.close()

                    // Scanning lets gallery apps see the new file on these older versions.
                    MediaScannerConnection.scanFile(context, arrayOf(imageFile.path), null, null)

                    return Uri.fromFile(imageFile)
                } catch (e: Exception) {
                }
            } else {
                val relativePath = Environment.DIRECTORY_DCIM + File.separator + "Screenshots"

                val contentValues = ContentValues().apply {
                    // DISPLAY_NAME gets fileName with no extension added, and the MIME type tells
                    // MediaStore which image kind it holds.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                }

                val contentResolver = context.contentResolver

                try {
                    // A null insert result becomes an IOException, which the outer catch turns
                    // into a null return.
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?:
                    throw IOException("Failed to create new MediaStore record.")

                    val fos = contentResolver.openOutputStream(uri)
                    try {
                        if (fos == null) {
                            throw IOException("Failed to get output stream.")
                        }

                        if (!bitmap.compress(format, 95, fos)) {
                            throw IOException("Failed to save bitmap.")
                        }

                        fos.close()

                        return uri
                    } catch (e: IOException) {
                        // Drop the unfinished record before giving up
                        contentResolver.delete(uri, null, null)
                        // The rethrow reaches the outer catch, so callers still get null rather
                        // than an exception.
                        throw e
                    }
                } catch (e: Throwable) {
                }
            }
            // Reached after any failure in either branch.
            return null
        }


    }

}
