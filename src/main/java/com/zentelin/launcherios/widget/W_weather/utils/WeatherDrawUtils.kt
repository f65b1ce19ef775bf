/*
 * Renders the weather widget's three bitmap sizes (512×512, 1107×512 and 1087×1140) from a parsed
 * forecast, alongside small file, geometry and network helpers. Each create…Bitmap checks the
 * forecast and draws the location. It then takes the first hourly entry not yet past, or the
 * current conditions when none is left, and uses it to set the widget background through
 * applyWeatherBackground and to draw the icon, the description and today's high/low. It finishes
 * with the large temperature. Temperatures go through formatTemperature, which expects the Celsius
 * values that fetchWeather requests. One Paint is reused across the draw steps of a bitmap, so
 * each step sets the size, alignment, colour and alpha it needs.
 */
@file:JvmName("WeatherDrawUtils")

package com.zentelin.launcherios.widget.W_weather.utils

import com.zentelin.launcherios.utils.formatTwoDigits
import com.zentelin.launcherios.utils.getWeekdayName
import com.zentelin.launcherios.utils.isTempValueEnabled
import com.zentelin.launcherios.utils.loadAssetBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.widget.ImageView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import java.net.URL
import java.util.Calendar

import app.task.TaskDispatcher
import app.background.BackgroundWidgetView

@JvmField
var workerThread: Thread? = null

/**
 * Draws one forecast column: the time label on top, a 61 px icon, and the temperature below, all
 * centred on originX+90. shiftY moves the icon down by shiftY and the temperature by twice that.
 * For example, originX 181, originY 256 and shiftY 0 give a text centre at x 271, the time at y
 * 318, the icon at 241..302 × 342..403 and the temperature at y 461. It leaves the paint
 * centre-aligned at full alpha, so callers reset the alignment afterwards.
 */
fun drawHourlyItem(
    canvas: Canvas,
    paint: Paint,
    originX: Int,
    originY: Int,
    shiftY: Int,
    timeText: String,
    tempText: String,
    icon: Bitmap
) {
    paint.textSize = 35f
    paint.color = Color.WHITE
    paint.textAlign = Paint.Align.CENTER
    // Assigning a colour makes the paint opaque, so the dimmer alpha for the time label has to be
    // set after the colour.
    paint.alpha = 210
    canvas.drawText(timeText,(originX + 90).toFloat(),(originY + 62).toFloat(),paint)
    paint.textSize = 42f
    paint.alpha = 255
    canvas.drawText(tempText,(originX + 90).toFloat(),(originY + 205 + shiftY * 2).toFloat(),paint)
    canvas.drawBitmap(icon,null,Rect(originX+60,originY+86+shiftY,originX+121,originY+147+shiftY),null)
}

/**
 * The input is Celsius. When isTempValueEnabled is true the value is shown as it is; otherwise it
 * is converted to Fahrenheit. toInt truncates toward zero: 21.7 shows as "21°", or as 21.7*1.8+32
 * = 71.06 → "71°" when converted, and -3.7 shows as "-3°" in Celsius.
 */
fun formatTemperature(context: Context,temperatureCelsius: Float): String {
    return if (context.isTempValueEnabled()) {
        "${temperatureCelsius.toInt()}°"
    } else {
        "${(temperatureCelsius * 1.8f + 32).toInt()}°"
    }
}

fun loadWeatherIcon(context: Context, weather: Weather): Bitmap {
    // The icon code is used directly as the file name under weather/ in the assets.
    return context.loadAssetBitmap("weather/${weather.getIcon()}.png")
}

fun applyWeatherBackground(context: Context, imageView: ImageView?, weather: Weather?, callback: WeatherCallback?) {
    // With a null weather the id falls back to 800 and isNightIcon is false, so the day pair of
    // the 800 case is used.
    val statusId = weather?.getId() ?: 800
    // Any icon code that contains the letter n counts as night.
    val isNightIcon = weather != null && weather.getIcon().contains("n")

    if (callback != null) {
        // callback must be a BackgroundWidgetView; any other implementation throws
        // ClassCastException at this cast.
        val widgetView = callback as BackgroundWidgetView
        // isLoading keeps a new swap out while an earlier worker hasn't reported back. The
        // anim_weather preference defaults to false, so animation only runs when it is switched
        // on.
        if (!widgetView.isLoading && widgetView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("anim_weather", false)) {
            // Groups the id by hundreds: 502 → 5 → "rain" and 801 → 8 → "cloud", while exactly 800
            // is "sun". Unlisted groups fall back to "atmosphere".
            val conditionType = when (statusId / 100) {
                2 -> "thunderstorm"
                3 -> "drizzle"
                5 -> "rain"
                6 -> "snow"
                7 -> "atmosphere"
                8 -> if (statusId == 800) "sun" else "cloud"
                else -> "atmosphere"
            }

            // Only a change of category restarts the animation, so repeated redraws in the same
            // category keep the running one.
            if (widgetView.condition == null || widgetView.condition != conditionType) {
                widgetView.condition = conditionType
                val runningAnimation = widgetView.animation
                if (runningAnimation != null && runningAnimation.isRunning) {
                    // The old animation is stopped and detached before the worker builds a new
                    // one, so no stale frame stays on the view while it loads.
                    runningAnimation.stop()
                }
                widgetView.animationView.setImageResource(0)
                widgetView.animation = null
                // Set before the thread starts, so calls made in the meantime skip this branch
                // until the handler callback clears the flag.
                widgetView.isLoading = true
                // Starts the animation that the background thread built on the view (none when the
                // condition has no frames)
                val handler = Handler(Handler.Callback { _ ->
                    val animation: AnimationDrawable? = widgetView.animation
                    if (animation != null) {
                        widgetView.animationView.setImageDrawable(animation)
                        animation.start()
                    }
                    widgetView.isLoading = false
                    true
                })
                // The handler is bound to the calling thread's Looper, so this code has to run on
                // a thread that has one. The handler callback is the only place where isLoading
                // returns to false.
                Thread(TaskDispatcher(widgetView, handler, 28)).start()
            }
        }
    }

    // Colour pairs run from top to bottom. Exactly 800 has its own day and night pair. Other ids
    // choose by hundreds group: groups 3, 5, 7 and unlisted ones share a night pair, and 5, 7 and
    // unlisted ones share a day pair.
    val gradientColors = when (statusId) {
        800 -> {
            if (isNightIcon) {
                intArrayOf(Color.parseColor("#02061f"), Color.parseColor("#333b56"))
            } else {
                intArrayOf(Color.parseColor("#458fda"), Color.parseColor("#7fb3e9"))
            }
        }
        else -> {
            when (statusId / 100) {
                2 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#050d20"), Color.parseColor("#313443"))
                    } else {
                        intArrayOf(Color.parseColor("#6a7277"), Color.parseColor("#768590"))
                    }
                }
                3 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f"))
                    } else {
                        intArrayOf(Color.parseColor("#7e8d98"), Color.parseColor("#778692"))
                    }
                }
                5 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f"))
                    } else {
                        intArrayOf(Color.parseColor("#637481"), Color.parseColor("#505d6b"))
                    }
                }
                6 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#1c2429"), Color.parseColor("#424452"))
                    } else {
                        intArrayOf(Color.parseColor("#6d94b7"), Color.parseColor("#79aed5"))
                    }
                }
                7 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f"))
                    } else {
                        intArrayOf(Color.parseColor("#637481"), Color.parseColor("#505d6b"))
                    }
                }
                8 -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#1c2429"), Color.parseColor("#424452"))
                    } else {
                        intArrayOf(Color.parseColor("#5083ad"), Color.parseColor("#83a5c1"))
                    }
                }
                else -> {
                    if (isNightIcon) {
                        intArrayOf(Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f"))
                    } else {
                        intArrayOf(Color.parseColor("#637481"), Color.parseColor("#505d6b"))
                    }
                }
            }
        }
    }

    val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors).apply {
        shape = GradientDrawable.RECTANGLE
        // The corner radius is a twentieth of the screen width, so 1080 px gives 54 px.
        cornerRadius = (context.resources.displayMetrics.widthPixels / 20).toFloat()
    }

    // With a null ImageView the gradient is built but not applied anywhere.
    imageView?.background = drawable
}

/**
 * Square variant: location, large temperature, icon, description and today's high/low, all
 * left-aligned at x 55.
 */
fun createSmallWeatherBitmap(
    context: Context,
    weather: ItemWeather?,
    imageView: ImageView?,
    callback: WeatherCallback?
): Bitmap {
    val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var temperature = 0f
    var hasHourlyData = false

    // When any part is missing, the blank transparent bitmap is returned and the background is
    // left as it was.
    if (weather == null || weather.getCurrent() == null || weather.getHourly() == null || weather.getDaily() == null || weather.getDaily().size <= 0) {
        return bitmap
    }

    paint.color = Color.WHITE
    paint.textSize = 46f
    // The location and the small texts use IOS_1; the large temperature switches to IOS_0 at the
    // end.
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_1.otf")
    canvas.drawText(weather.getTimezone(), 55f, 90f, paint)

    // Hourly dt values are Unix seconds, so the clock is reduced to seconds here. The first entry
    // in list order that is at or after now is used.
    val currentTime = System.currentTimeMillis() / 1000
    for (hourlyItem in weather.getHourly()) {
        if (hourlyItem.getDt() >= currentTime) {
            hasHourlyData = true
            // Each hourly entry needs at least one weather element; [0] throws on an empty list.
            applyWeatherBackground(context, imageView, hourlyItem.getWeather()[0], callback)
            temperature = hourlyItem.getTemp()
            val weatherIcon = loadWeatherIcon(context, hourlyItem.getWeather()[0])
            canvas.drawBitmap(weatherIcon, null, Rect(55, 290, 110, 345), null)
            paint.textSize = 43f
            canvas.drawText(hourlyItem.getWeather()[0].description, 55f, 400f, paint)
            // High and low always come from daily[0], whichever source supplied the icon.
            val dailyTemp = weather.getDaily()[0].getTemp()
            canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 55f, 460f, paint)
            break
        }
    }

    // Fallback to the current conditions when every hourly entry is in the past. If current has no
    // weather entries either, temperature stays 0 and shows as "0°", or as "32°" after conversion.
    if (!hasHourlyData && weather.getCurrent().getWeather() != null && weather.getCurrent().getWeather().size > 0) {
        applyWeatherBackground(context, imageView, weather.getCurrent().getWeather()[0], callback)
        val weatherIcon = loadWeatherIcon(context, weather.getCurrent().getWeather()[0])
        canvas.drawBitmap(weatherIcon, null, Rect(55, 290, 110, 345), null)
        paint.textSize = 43f
        canvas.drawText(weather.getCurrent().getWeather()[0].description, 55f, 400f, paint)
        val dailyTemp = weather.getDaily()[0].getTemp()
        canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 55f, 460f, paint)
        temperature = weather.getCurrent().getTemp()
    }

    // Drawn last at baseline 235, so its size and typeface don't carry over to the smaller texts
    // drawn before it.
    paint.textSize = 140f
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_0.ttf")
    canvas.drawText(formatTemperature(context, temperature), 55f, 235f, paint)
    return bitmap
}

/**
 * Wide variant: the same header as the square one, but with the icon, description and high/low
 * right-aligned to x 1052, plus a row of hourly columns in the lower half.
 */
fun createWideWeatherBitmap(
    context: Context,
    weather: ItemWeather?,
    imageView: ImageView?,
    callback: WeatherCallback?
): Bitmap {
    val bitmap = Bitmap.createBitmap(1107, 512, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var temperature = 0f
    var hasHourlyData = false

    if (weather == null || weather.getCurrent() == null || weather.getHourly() == null || weather.getDaily() == null || weather.getDaily().size <= 0) {
        return bitmap
    }

    paint.color = Color.WHITE
    paint.textSize = 46f
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_1.otf")
    canvas.drawText(weather.getTimezone(), 55f, 90f, paint)

    val currentTime = System.currentTimeMillis() / 1000
    for (hourlyItem in weather.getHourly()) {
        if (hourlyItem.getDt() >= currentTime) {
            hasHourlyData = true
            applyWeatherBackground(context, imageView, hourlyItem.getWeather()[0], callback)
            temperature = hourlyItem.getTemp()
            val weatherIcon = loadWeatherIcon(context, hourlyItem.getWeather()[0])
            canvas.drawBitmap(weatherIcon, null, Rect(970, 60, 1025, 115), null)
            paint.textSize = 43f
            // Right alignment makes the text end at x 1052. The alignment is set back to LEFT
            // before the large temperature.
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(hourlyItem.getWeather()[0].description, 1052f, 172f, paint)
            val dailyTemp = weather.getDaily()[0].getTemp()
            canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 1052f, 232f, paint)
            break
        }
    }

    if (!hasHourlyData && weather.getCurrent().getWeather() != null && weather.getCurrent().getWeather().size > 0) {
        applyWeatherBackground(context, imageView, weather.getCurrent().getWeather()[0], callback)
        val weatherIcon = loadWeatherIcon(context, weather.getCurrent().getWeather()[0])
        canvas.drawBitmap(weatherIcon, null, Rect(970, 60, 1025, 115), null)
        paint.textSize = 43f
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(weather.getCurrent().getWeather()[0].description, 1052f, 172f, paint)
        val dailyTemp = weather.getDaily()[0].getTemp()
        canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 1052f, 232f, paint)
        temperature = weather.getCurrent().getTemp()
    }

    // Starting at -1 makes the first column index 0. Columns are 181 px apart, and index n starts
    // at x = n*181.
    var hourlyCount = -1
    val currentTimestamp = System.currentTimeMillis()
    val calendar = Calendar.getInstance()

    for (hourlyItem in weather.getHourly()) {
        // This comparison is in milliseconds and strict, so an entry whose dt equals the current
        // second, which the loop above accepts, is skipped here.
        if (hourlyItem.getDt() * 1000L <= currentTimestamp) continue

        hourlyCount++
        calendar.timeInMillis = hourlyItem.getDt() * 1000L
        drawHourlyItem(
            canvas, paint,
            hourlyCount * 181, 256, 0,
            "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}",
            formatTemperature(context, hourlyItem.getTemp()),
            loadWeatherIcon(context, hourlyItem.getWeather()[0])
        )

        // Differences are in seconds, and a negative value means the hour lies before the event.
        // An hour at 06:00 with sunrise at 06:40 gives -2400, which is inside [-3600, 0]. A
        // sunrise column labelled 06:40 then follows the 06 column and shows that hour's
        // temperature.
        val sunriseDiff = hourlyItem.getDt() - weather.getCurrent().getSunrise()
        val sunsetDiff = hourlyItem.getDt() - weather.getCurrent().getSunset()

        // The first matching branch wins, so if both windows match only the sunrise column is
        // drawn.
        when {
            sunriseDiff <= 0 && sunriseDiff >= -3600 -> {
                hourlyCount++
                calendar.timeInMillis = weather.getCurrent().getSunrise() * 1000L
                drawHourlyItem(
                    canvas, paint,
                    hourlyCount * 181, 256, 0,
                    "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}",
                    formatTemperature(context, hourlyItem.getTemp()),
                    context.loadAssetBitmap("weather/ic_sunrise.png")
                )
            }

            sunsetDiff <= 0 && sunsetDiff >= -3600 -> {
                hourlyCount++
                calendar.timeInMillis = weather.getCurrent().getSunset() * 1000L
                drawHourlyItem(
                    canvas, paint,
                    hourlyCount * 181, 256, 0,
                    "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}",
                    formatTemperature(context, hourlyItem.getTemp()),
                    context.loadAssetBitmap("weather/ic_sunset.png")
                )
            }
        }

        // The loop stops once the column index equals 6 at the end of an iteration.
        if (hourlyCount == 6) break
    }

    paint.textSize = 140f
    // drawHourlyItem left the paint centre-aligned; LEFT restores the alignment the header uses.
    paint.textAlign = Paint.Align.LEFT
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_0.ttf")
    canvas.drawText(formatTemperature(context, temperature), 55f, 235f, paint)
    return bitmap
}

/**
 * Tall variant: the same header as the wide one with its right edge at 1032, two divider lines, a
 * row of hourly columns and up to five daily rows.
 */
fun createTallWeatherBitmap(
    context: Context,
    weather: ItemWeather?,
    imageView: ImageView?,
    callback: WeatherCallback?
): Bitmap {
    val bitmap = Bitmap.createBitmap(1087, 1140, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var temperature = 0f
    var hasHourlyData = false

    // Needs more than six daily entries, stricter than the other sizes; otherwise the blank bitmap
    // is returned.
    if (weather == null || weather.getCurrent() == null || weather.getHourly() == null || weather.getDaily() == null || weather.getDaily().size <= 6) {
        return bitmap
    }

    paint.color = Color.WHITE
    paint.textSize = 46f
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_1.otf")
    canvas.drawText(weather.getTimezone(), 55f, 90f, paint)

    val currentTime = System.currentTimeMillis() / 1000
    for (hourlyItem in weather.getHourly()) {
        if (hourlyItem.getDt() >= currentTime) {
            hasHourlyData = true
            applyWeatherBackground(context, imageView, hourlyItem.getWeather()[0], callback)
            temperature = hourlyItem.getTemp()
            val weatherIcon = loadWeatherIcon(context, hourlyItem.getWeather()[0])
            canvas.drawBitmap(weatherIcon, null, Rect(970, 60, 1025, 115), null)
            paint.textSize = 43f
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(hourlyItem.getWeather()[0].description, 1032f, 172f, paint)
            val dailyTemp = weather.getDaily()[0].getTemp()
            canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 1032f, 232f, paint)
            break
        }
    }

    if (!hasHourlyData && weather.getCurrent().getWeather() != null && weather.getCurrent().getWeather().size > 0) {
        applyWeatherBackground(context, imageView, weather.getCurrent().getWeather()[0], callback)
        val weatherIcon = loadWeatherIcon(context, weather.getCurrent().getWeather()[0])
        canvas.drawBitmap(weatherIcon, null, Rect(970, 60, 1025, 115), null)
        paint.textSize = 43f
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(weather.getCurrent().getWeather()[0].description, 1032f, 172f, paint)
        val dailyTemp = weather.getDaily()[0].getTemp()
        canvas.drawText("H:${formatTemperature(context, dailyTemp.getMax())} L:${formatTemperature(context, dailyTemp.getMin())}", 1032f, 232f, paint)
        temperature = weather.getCurrent().getTemp()
    }

    paint.color = Color.parseColor("#50ffffff")
    // Stroke style is used only for the dividers at y 317 and y 620. It is set back to FILL before
    // any more text is drawn.
    paint.style = Paint.Style.STROKE
    paint.strokeJoin = Paint.Join.ROUND
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeWidth = 4f
    canvas.drawLine(55f, 317f, 1032f, 317f, paint)
    canvas.drawLine(55f, 620f, 1032f, 620f, paint)

    paint.style = Paint.Style.FILL
    val currentTimestamp = System.currentTimeMillis()
    val calendar = Calendar.getInstance()

    // The hourly row sits at originY 322 with shiftY 20, which puts the time at y 384, the icon at
    // 428..489 and the temperature at y 567. Regular hours draw at x 0 and a sunrise or sunset
    // column at x 181. The loop breaks at the first future hour that is not within the hour before
    // either event.
    for (hourlyItem in weather.getHourly()) {
        if (hourlyItem.getDt() * 1000L <= currentTimestamp) continue

        calendar.timeInMillis = hourlyItem.getDt() * 1000L
        drawHourlyItem(
            canvas, paint,
            0, 322, 20,
            "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}",
            formatTemperature(context, hourlyItem.getTemp()),
            loadWeatherIcon(context, hourlyItem.getWeather()[0])
        )

        val sunriseDiff = hourlyItem.getDt() - weather.getCurrent().getSunrise()
        val sunsetDiff = hourlyItem.getDt() - weather.getCurrent().getSunset()

        when {
            sunriseDiff <= 0 && sunriseDiff >= -3600 -> {
                calendar.timeInMillis = weather.getCurrent().getSunrise() * 1000L
                drawHourlyItem(
                    canvas, paint,
                    181, 322, 20,
                    "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}",
                    formatTemperature(context, hourlyItem.getTemp()),
                    context.loadAssetBitmap("weather/ic_sunrise.png")
                )
            }

            sunsetDiff <= 0 && sunsetDiff >= -3600 -> {
                calendar.timeInMillis = weather.getCurrent().getSunset() * 1000L
                drawHourlyItem(
                    canvas, paint,
                    181, 322, 20,
                    "${formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))}:${formatTwoDigits(calendar.get(Calendar.MINUTE))}",
                    formatTemperature(context, hourlyItem.getTemp()),
                    context.loadAssetBitmap("weather/ic_sunset.png")
                )
            }

            else -> break
        }
    }

    // Daily rows skip index 0, which supplies today's high/low, and step 95 px down: i=1 sits at
    // baseline 702 and i=5 at 1082. The break at i == 5 limits the list to five rows.
    for (i in 1 until weather.getDaily().size) {
        val dayOffset = (i - 1) * 95
        val dailyItem = weather.getDaily()[i]

        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.LEFT

        val dayCalendar = Calendar.getInstance()
        dayCalendar.timeInMillis = dailyItem.getDt() * 1000L
        val weekdayName = getWeekdayName(dayCalendar.get(Calendar.DAY_OF_WEEK), context)

        paint.textSize = 42f
        paint.alpha = 255
        canvas.drawText(weekdayName, 55f, (702 + dayOffset).toFloat(), paint)
        // The maximum is drawn at x 805 at full alpha, and the minimum at x 962 dimmed to alpha
        // 210.
        canvas.drawText(formatTemperature(context, dailyItem.getTemp().getMax()), 805f, (702 + dayOffset).toFloat(), paint)

        paint.alpha = 210
        canvas.drawText(formatTemperature(context, dailyItem.getTemp().getMin()), 962f, (702 + dayOffset).toFloat(), paint)

        val dayIcon = loadWeatherIcon(context, dailyItem.getWeather()[0])
        canvas.drawBitmap(dayIcon, null, Rect(513, 649 + dayOffset, 574, 710 + dayOffset), null)

        // For ids outside group 8, the humidity passed through formatTwoDigits is drawn at x 610
        // with a percent sign. The next row starts by setting the colour back to white.
        if (dailyItem.getWeather()[0].getId() / 100 != 8) {
            paint.color = Color.parseColor("#97dcfc")
            paint.textSize = 35f
            canvas.drawText("${formatTwoDigits(dailyItem.getHumidity())}%", 610f, (702 + dayOffset).toFloat(), paint)
        }

        if (i == 5) break
    }

    // Colour and alpha are reset because the daily rows can leave them at the humidity colour or
    // at alpha 210.
    paint.color = Color.WHITE
    paint.textSize = 140f
    paint.textAlign = Paint.Align.LEFT
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_0.ttf")
    canvas.drawText(formatTemperature(context, temperature), 55f, 235f, paint)

    return bitmap
}

/**
 * Reads points as x,y pairs and returns their bounding box. Starting from inverted infinities, the
 * first pair sets all four edges. A trailing odd value is ignored: with size 3 only the pair at
 * 0,1 is read. With no pairs the box stays inverted, and sort() turns it into -∞..+∞ on both axes.
 */
fun boundsOfPoints(points: FloatArray): RectF {
    val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    var i = 1
    while (i < points.size) {
        // Coordinates are rounded to one decimal place
        val x = Math.round(points[i - 1] * 10.0f) / 10.0f
        // Rounding example: 12.345 → round(123.45) = 123 → 12.3, and -0.05 → round(-0.5) = 0 →
        // 0.0.
        val y = Math.round(points[i] * 10.0f) / 10.0f
        bounds.left = if (x < bounds.left) x else bounds.left
        bounds.top = if (y < bounds.top) y else bounds.top
        bounds.right = if (x > bounds.right) x else bounds.right
        bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
        i += 2
    }
    // For any non-empty input left ≤ right and top ≤ bottom already hold, so sort only changes the
    // empty case.
    bounds.sort()
    return bounds
}

/**
 * Replaces the file's contents with the UTF-8 bytes, creating the file if it is absent. use closes
 * the stream even when write throws.
 */
fun writeText(file: File, text: String) {
    val bytes = text.toByteArray(Charsets.UTF_8)
    FileOutputStream(file).use { stream ->
        stream.write(bytes)
    }
}

fun checkRangeEnd(toIndex: Int, size: Int) {
    // toIndex is exclusive, so a value equal to size passes and only larger values throw. Negative
    // values aren't checked here.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Returns the four corners as x,y pairs, clockwise in screen coordinates: top-left, top-right,
 * bottom-right, bottom-left. This is the layout boundsOfPoints reads.
 */
fun rectCorners(rect: RectF): FloatArray {
    val points = FloatArray(8)
    val left = rect.left
    points[0] = left
    val top = rect.top
    points[1] = top
    val right = rect.right
    points[2] = right
    points[3] = top
    points[4] = right
    val bottom = rect.bottom
    points[5] = bottom
    points[6] = left
    points[7] = bottom
    return points
}

/**
 * Returns the parsed forecast, or null when the connection, the read or the parse fails or the
 * body is empty. latitude and longitude go into the query unencoded, and a null becomes the text
 * "null".
 */
fun fetchWeather(latitude: String?, longitude: String?): ItemWeather? {
    // units=metric makes every temperature Celsius, which formatTemperature assumes.
    // The server is a setting (launcher.weather.base_url), as ApiClient reads launcher.api.base_url.
    val url = System.getProperty("launcher.weather.base_url", "https://api.openweathermap.org/") + "data/2.5/onecall?lat=$latitude&lon=$longitude&exclude=minutely&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID"
    val builder = StringBuilder()
    var json = ""
    try {
        // Lines are joined without newlines, which JSON parsing doesn't need. Any exception leaves
        // json empty, so the function returns null.
        val reader = BufferedReader(InputStreamReader(URL(url).openStream()))
        while (true) {
            val line = reader.readLine() ?: break
            builder.append(line)
        }
        reader.close()
        json = builder.toString()
    } catch (e: Exception) {
    }
    if (json.isNotEmpty()) {
        return try {
            // Gson fills ItemWeather by field name. Malformed JSON is caught and turns into null.
            Gson().fromJson<ItemWeather>(json, object : TypeToken<ItemWeather>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
    return null
}

/**
 * Decodes the whole file as UTF-8 in chunks of 8192 chars until read returns -1; an empty file
 * gives "". Returning inside use still closes the reader.
 */
fun readText(file: File): String {
    InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }
}
