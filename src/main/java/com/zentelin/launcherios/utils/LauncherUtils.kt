/*
 * Top-level helpers for a launcher, which Java sees as static methods of LauncherUtils. Most of
 * them read or write one SharedPreferences file named "sharedpreferences", parsing JSON with Gson
 * and falling back to built-in defaults or null when a key is empty. buildAppList is the main
 * path: it takes apps from LauncherApps, merges the LoadAdsApp entries, moves the default dialer,
 * SMS, browser, camera and photo apps into a dock, sorts the rest, and spreads them over pages
 * with two widgets and one folder. The bitmap and drawable helpers round corners at a side × 42 /
 * 180 ratio, and the other helpers format dates and durations and build transitions.
 */
@file:JvmName("LauncherUtils")

package com.zentelin.launcherios.utils

import android.Manifest
import android.animation.LayoutTransition
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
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
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Telephony
import android.telecom.TelecomManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import action.EmptyActionSlot
import v7.createEmptySlots
import v7.getAvailableActionIds
import v7.getDefaultActionIds
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.itemapp.ConstantAdsApp
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock
import com.zentelin.launcherios.launcher.LauncherActivity
import com.zentelin.launcherios.remote.LoadAdsApp
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather
import control.ControlItem
import app.launcher.category.CategoryItem
import model.ColorConfig
import model.NotificationBadge
import model.RecordData
import ios.launcher.launcherios.iphone.R
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Parses the JSON under "assistive_color". A missing key reads as the empty default, and a stored
 * JSON null makes Gson return null; both fall back to a ColorConfig from the fixed "#272727". The
 * !! holds because the default argument is a non-null string.
 */
fun Context.getAssistiveColor(): ColorConfig {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("assistive_color", "")!!
    val color: ColorConfig? = if (!json.isEmpty()) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson knows the
        // target class.
        val type = object : TypeToken<ColorConfig?>() {}.type
        Gson().fromJson(json, type)
    } else null
    return color ?: ColorConfig(Color.parseColor("#272727"))
}


/**
 * Uses the same scheme and fallback as getAssistiveColor under its own key, so the home and
 * non-home colors are stored apart.
 */
fun Context.getAssistiveHomeColor(): ColorConfig {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("assistive_color_home", "")!!
    val color: ColorConfig? = if (!json.isEmpty()) {
        val type = object : TypeToken<ColorConfig?>() {}.type
        Gson().fromJson(json, type)
    } else null
    return color ?: ColorConfig(Color.parseColor("#272727"))
}

/**
 * An ARGB int, white until something writes "color_label".
 */
fun Context.getLabelColor(): Int =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getInt("color_label", Color.WHITE)

/**
 * Reports a location to the callback as a two-element string array [latitude, longitude] through
 * onPermissionsRequested, or calls onComplete when there is none. It never asks for permission: if
 * neither the fine nor the coarse grant is held, it calls onComplete and returns at once.
 */
fun requestLastLocation(context: Context, callback: PermissionCallback) {
    val isGranted = ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

    if (!isGranted) {
        callback.onComplete()
        return
    }

    // The cached GPS fix is tried first because it is synchronous. Only when it is null does the
    // fused client run, and its listeners fire later, so the callback may arrive after this method
    // has returned.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    if (lastLocation != null) {
        callback.onPermissionsRequested(
            arrayOf(lastLocation.latitude.toString(), lastLocation.longitude.toString())
        )
    } else {
        // 104 is the low-power location priority
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(104, NeverCancelToken())
            .addOnSuccessListener {
                // A successful task can still carry a null location, which is treated like a
                // failure.
                if (it != null) {
                    callback.onPermissionsRequested(
                        arrayOf(it.latitude.toString(), it.longitude.toString())
                    )
                } else {
                    callback.onComplete()
                }
            }
            .addOnFailureListener { callback.onComplete() }
    }
}

/**
 * Counter under "countRequestGallery", starting at 1 when unset. saveGalleryRequestCount writes
 * the same key.
 */
fun Context.getGalleryRequestCount() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getInt("countRequestGallery", 1)


/**
 * apply() persists in the background, but the in-memory preferences change at once, so an
 * immediate getGalleryRequestCount sees the new value.
 */
fun saveGalleryRequestCount(count: Int, context: Context) {
    context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .edit()
        .putInt("countRequestGallery", count)
        .apply()
}

/**
 * A percentage of the screen width, 15 when unset. For example, iconSize turns 15 on a 1080 px
 * wide screen into 15 × 1080 / 100 = 162 px.
 */
fun Context.getIconSize() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getFloat("icon_size", 15f)


// The launcher icon's side in pixels: icon_size percent of the screen width.
fun iconSize(context: Context): Int =
    (context.getIconSize() * context.resources.displayMetrics.widthPixels / 100f).toInt()


/**
 * Returns a fresh RecordData when "record" is empty, otherwise the parsed JSON.
 */
fun Context.getRecord(): RecordData {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("record", "")!!
    return if (!json.isEmpty()) Gson().fromJson(
        json,
        object : TypeToken<RecordData?>() {}.type)
    else RecordData()
}


/**
 * Defaults to 15% of the shorter screen side using integer math, for example 1080 × 15 / 100 = 162
 * px.
 */
fun Context.getAssistiveSize() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getInt("assistive_size", getMinScreenSize(this) * 15 / 100)


/**
 * Returns three values in fixed order: width, height and color. The width and height defaults are
 * a fifth and a twentieth of the shorter side (216 and 54 for 1080 px), and the color defaults to
 * the parsed constant.
 */
fun Context.getNotificationSizes(): IntArray {
    val prefs = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
    val minScreen = getMinScreenSize(this)
    return intArrayOf(
        prefs.getInt("width_notification", minScreen / 5),
        prefs.getInt("height_notification", minScreen / 20),
        prefs.getInt("color_notification", Color.parseColor("#50000000"))
    )
}


/**
 * Returns a square side of 39.4% of the screen width for every id except 8 and 16, which get
 * 85.2%. On a 1080 px screen that is (int)425.52 = 425 and (int)920.16 = 920.
 */
fun getWidgetSizes(id: Int, context: Context): IntArray {
    val screenWidth = context.resources.displayMetrics.widthPixels
    var size = (39.4f * screenWidth / 100).toInt()

    if (id == 8 || id == 16) {
        size = (85.2f * screenWidth / 100).toInt()
    }
    return intArrayOf(size, size)
}


/**
 * Each value is 0 when unset. Index 2 ("noti_s") is subtracted from the long screen side in
 * buildAppList.
 */
fun Context.getSavedSizes(): IntArray {
    val prefs = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
    return intArrayOf(
        prefs.getInt("width_s", 0),
        prefs.getInt("height_s", 0),
        prefs.getInt("noti_s", 0)
    )
}


/**
 * Zero entries are skipped, so 0 can never overwrite a stored size. For example, [0, 0, 50]
 * updates only "noti_s". The array needs at least three elements.
 */
fun Context.saveSizes(sizes: IntArray) {
    val prefs = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
    if (sizes[0] != 0) prefs.putInt("width_s", sizes[0])
    if (sizes[1] != 0) prefs.putInt("height_s", sizes[1])
    if (sizes[2] != 0) prefs.putInt("noti_s", sizes[2])
    prefs.apply()
}


/**
 * On Q and later this is the app-specific external files directory, or a hand-built path of the
 * same shape when that call returns null. Below Q the path is built from the external storage
 * root. Neither branch creates the directory.
 */
fun Context.getExternalDataPath(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        getExternalFilesDir(null)?.absolutePath
            ?: ("/storage/emulated/0/Android/data/" + packageName)
    } else {
        Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/" + packageName
    }
}


/**
 * Makes sure "<external data>/anim" exists and returns the path. The mkdirs result is ignored, so
 * the path is returned even if creating it failed.
 */
fun Context.getAnimDir(): String {
    val path = "${getExternalDataPath()}/anim"
    val dir = File(path)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return path
}


/**
 * Works like getAnimDir for the "iconAssis" subdirectory.
 */
fun Context.getIconAssistDir(): String {
    val path = "${getExternalDataPath()}/iconAssis"
    val dir = File(path)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return path
}


/**
 * Clears focus first so the field stops taking input, then hides the keyboard for the field's
 * window token.
 */
fun hideKeyboard(editText: AppCompatEditText, activity: FragmentActivity) {
    editText.clearFocus()
    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
}


/**
 * Focus is requested before the toggle so the keyboard that opens is bound to this field.
 */
fun showKeyboard(editText: AppCompatEditText) {
    editText.requestFocus()
    val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.toggleSoftInput(2, 0)
}


/**
 * Has three outcomes. The "null" default (the key was never written) or a stored JSON null text
 * gives the seven built-in ids 1, 2, 3, 4, 7, 8, 9. A stored empty string gives null. Anything
 * else is parsed as a list.
 */
fun Context.getControlItems(): ArrayList<ControlItem>? {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("arr_control", "null")!!
    return when {
        json.isEmpty() -> null
        json == "null" -> arrayListOf(ControlItem(1), ControlItem(2), ControlItem(3),
            ControlItem(4), ControlItem(7), ControlItem(8), ControlItem(9))
        else -> Gson().fromJson(json, object : TypeToken<ArrayList<ControlItem?>?>() {}.type)
    }
}

/**
 * Only writes the "ena_control_center" flag; readers use the same key.
 */
fun Context.saveControlCenterEnabled(enabled: Boolean) {
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .edit().putBoolean("ena_control_center", enabled).apply()
}

/**
 * Falls back to getAvailableActionIds when the key is empty, the JSON parses to null, or the list
 * is empty, so an empty list is never returned.
 */
fun Context.getHomeAssistive(): ArrayList<Int> {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("arr_home_assistive", "")!!
    if (!json.isEmpty()) {
        val list = Gson().fromJson<ArrayList<Int>?>(
            json, object : TypeToken<ArrayList<Int>?>() {}.type)
        if (list != null && list.size > 0) return list
    }
    return getAvailableActionIds()
}


/**
 * Uses the same fallback rule as getHomeAssistive, with createEmptySlots supplying the default
 * slots.
 */
fun Context.getFavAssistive(): ArrayList<EmptyActionSlot> {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("arr_fav_assistive", "")!!
    if (!json.isEmpty()) {
        val list = Gson().fromJson<ArrayList<EmptyActionSlot>?>(
            json, object : TypeToken<ArrayList<EmptyActionSlot>?>() {}.type)
        if (list != null && list.size > 0) return list
    }
    return createEmptySlots()
}


/**
 * Uses the same fallback rule again, with getDefaultActionIds as the default.
 */
fun Context.getDeviceAssistive(): ArrayList<Int> {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("arr_device_assistive", "")!!
    if (!json.isEmpty()) {
        val list = Gson().fromJson<ArrayList<Int>?>(
            json, object : TypeToken<ArrayList<Int>?>() {}.type)
        if (list != null && list.size > 0) return list
    }
    return getDefaultActionIds()
}

fun Context.isVibrationEnabled() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getBoolean("vibration_control", false)

/**
 * Elements are typed Any?, so Gson produces its generic forms (strings, Doubles for numbers, maps
 * for objects). The result is null when the key is empty, and a parse error propagates to the
 * caller.
 */
fun Context.getHiddenApps(): ArrayList<Any?>? {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("hide_apps", "")!!
    if (!json.isEmpty()) {
        return Gson().fromJson<ArrayList<Any?>?>(
            json, object : TypeToken<ArrayList<Any?>?>() {}.type)
    }
    return null
}


/**
 * Has the same shape as getHiddenApps, but malformed JSON is swallowed and returns null, just like
 * an empty key, so callers cannot tell the two apart.
 */
fun Context.getNotificationSave(): ArrayList<Any?>? {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("arr_notification_save", "")!!
    if (!json.isEmpty()) {
        try {
            return Gson().fromJson<ArrayList<Any?>?>(
                json, object : TypeToken<ArrayList<Any?>?>() {}.type)
        } catch (ignored: Exception) {
        }
    }
    return null
}

/**
 * Reads what saveWeather writes under "data_weather"; returns null if it was never saved.
 */
fun Context.getWeatherData(): ItemWeather? {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("data_weather", "")!!
    if (!json.isEmpty()) {
        return Gson().fromJson<ItemWeather>(
            json, object : TypeToken<ItemWeather?>() {}.type)
    }
    return null
}


fun Context.isNavigationBarShown(): Boolean {
    val prefs = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
    return prefs.getBoolean("show_navigation_bar", false)
}


/**
 * Defaults to true, like "theme_launcher" below, while most other flags here default to false.
 */
fun Context.isTempValueEnabled() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getBoolean("temp_value", true)


fun Context.isLauncherThemeEnabled() =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getBoolean("theme_launcher", true)


/**
 * An extension on LauncherActivity rather than Context, so only that activity can call it. It
 * returns null when "count_noti" is empty.
 */
fun LauncherActivity.getNotificationCountList(): ArrayList<NotificationBadge>? {
    val json = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("count_noti", "")!!
    if (json.isEmpty()) return null
    return Gson().fromJson<ArrayList<NotificationBadge>?>(
        json, object : TypeToken<ArrayList<NotificationBadge>?>() {}.type)
}


/**
 * Returns an empty string, not null, when no custom wallpaper was saved.
 */
fun Context.getCustomWallpaperUrl(): String? =
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .getString("urlWallpaperCustom", "")


/**
 * Builds a fixed list of ten entries in this order: id -2 first, ids 0 through 7, and id -1 last.
 * Labels come from string resources, so they follow the locale.
 */
fun Context.getCategoryItems(): ArrayList<CategoryItem> {
    val list = ArrayList<CategoryItem>()
    list.add(CategoryItem(-2, this.getString(R.string.suggestion)))
    list.add(CategoryItem(0, this.getString(R.string.game)))
    list.add(CategoryItem(1, this.getString(R.string.audio)))
    list.add(CategoryItem(2, this.getString(R.string.video)))
    list.add(CategoryItem(3, this.getString(R.string.image)))
    list.add(CategoryItem(4, this.getString(R.string.social)))
    list.add(CategoryItem(5, this.getString(R.string.news)))
    list.add(CategoryItem(6, this.getString(R.string.maps)))
    list.add(CategoryItem(7, this.getString(R.string.productivity)))
    list.add(CategoryItem(-1, this.getString(R.string.other)))
    return list
}

/**
 * Two separate edits: the save time goes under "time_weather" and the Gson JSON under
 * "data_weather". Each is applied on its own.
 */
fun Context.saveWeather(weather: ItemWeather) {
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .edit().putLong("time_weather", System.currentTimeMillis()).apply()
    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        .edit().putString("data_weather", Gson().toJson(weather)).apply()
}


/**
 * Decodes an image from assets. An IOException, such as a missing asset, falls back to the
 * ic_bg_app_w drawable.
 */
fun Context.loadAssetBitmap(path: String): Bitmap {
    return try {
        val stream = assets.open(path)
        val bitmap = BitmapFactory.decodeStream(stream)
        stream.close()
        bitmap
    } catch (error: IOException) {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_bg_app_w
        )
    }
}


/**
 * The radius argument is scaled by 42/180, so passing an icon side gives the same corner shape as
 * the icon helpers. For example, 180 gives 42 and 120 gives 28.
 */
fun createRoundedRectDrawable(radius: Float, color: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius * 42f / 180f
        setColor(color)
    }
}


/**
 * Draws a 120×120 rounded square (corner 28, which is 120 × 42 / 180) at (x, y) with the paint's
 * color as a mask, then draws the icon with SRC_IN so only pixels inside the mask remain. The
 * xfermode is cleared at the end because createAppIconsBitmap reuses the same paint for up to four
 * icons.
 */
fun drawAppIcon(
    context: Context, x: Int, y: Int, app: ItemApplication, canvas: Canvas, paint: Paint
) {
    val rect = RectF(x.toFloat(), y.toFloat(), (x + 120).toFloat(), (y + 120).toFloat())
    canvas.drawRoundRect(rect, 28f, 28f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // Uses app.getIcon when there is no drawable name or appIconChange is 1 or 2. Otherwise it
    // resolves imageDrawable by name to a resource id and builds a 48 px rounded bitmap, which
    // drawBitmap scales up to the 120 px rect.
    val path = if (app.imageDrawable.isEmpty() || app.appIconChange == 1 || app.appIconChange == 2) app.getIcon(
        context
    ) else {
        val icon = context.resources.getIdentifier(app.imageDrawable, "drawable", context.packageName)
        context.createRoundedIcon(icon, 48)
    }
    canvas.drawBitmap(path, null, rect, paint)
    paint.xfermode = null
}


/**
 * Decodes the resource, scales it to size×size, and clips it to a rounded square with radius size
 * × 42 / 180 (48 gives 11.2). The output uses ARGB_4444, so each channel keeps 4 bits.
 */
fun Context.createRoundedIcon(iconResId: Int, size: Int): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    if (iconResId == R.drawable.drive_icon || iconResId == R.drawable.calculator_icon) {
        println("Drive icon")
    }
    val originalIcon =
        android.graphics.BitmapFactory.decodeResource(
            resources,
            iconResId
        )
    val iconBitmap = Bitmap.createScaledBitmap(originalIcon, size, size, true)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
    val canvas = Canvas(output)
    val iconRect = RectF(0.0f, 0.0f, size.toFloat(), size.toFloat())
    val radius = (size.toFloat() * 42.0f / 180.0f)
    // The mask is drawn first with the anti-aliased paint, so SRC_IN keeps the icon only where the
    // rounded square is opaque.
    canvas.drawRoundRect(iconRect, radius, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // Assigning flags replaces ANTI_ALIAS_FLAG with FILTER_BITMAP_FLAG, which smooths the icon as
    // it is scaled into iconRect.
    paint.flags = Paint.FILTER_BITMAP_FLAG
    canvas.drawBitmap(iconBitmap, null as Rect?, iconRect, paint)

    return output
}


/**
 * Writes a 120 px rounded PNG to filesDir/icon_app/<fileName>, replacing any earlier file, and
 * returns its absolute path. Any exception along the way returns null instead.
 */
fun saveRoundedIcon(context: Context, iconResId: Int, fileName: String): String? {
    return try {
        val dir = File(context.filesDir, "icon_app")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        val bitmap = context.createRoundedIcon(iconResId, 120)
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}


// Java callers name it getScreenWidth: the short side is the width of the upright screen.
@JvmName("getScreenWidth")
fun getMinScreenSize(context: Context): Int {
    // displayMetrics follow the current orientation, so taking the minimum gives the same value
    // either way, for example 1080 for both 1080×2340 and 2340×1080.
    val widthPixels =
        context.resources.displayMetrics.widthPixels
    val heightPixels =
        context.resources.displayMetrics.heightPixels
    return minOf(widthPixels, heightPixels)
}


// The long side: the height of the upright screen.
fun getScreenHeight(context: Context): Int {
    // Returns 2340 for a 1080×2340 display in either orientation.
    val metrics = context.resources.displayMetrics
    return maxOf(metrics.widthPixels, metrics.heightPixels)
}


// Deletes a removed photo widget's picture files (full paths); run off the main thread.
fun deleteWidgets(context: Context, paths: List<String?>) {
    // Null and empty entries are skipped. The result of delete is ignored, so a missing file
    // passes silently.
    for (path in paths) {
        if (!path.isNullOrEmpty()) File(path).delete()
    }
}


/**
 * Returns one flat list of the first-run home layout, in placement order: dock apps (page -1),
 * page apps and the two widgets (pages from 1), folder members, and finally the folder. Each item
 * carries its own page and index, and folder members also carry idFolder.
 */
fun buildAppList(context: Context): ArrayList<Any> {
    val m1ToCheck: String
    val allApps = ArrayList<ItemApplication>()
    val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    // Only the first profile that profiles returns is listed.
    val userHandles = launcherApps.profiles.iterator().next()
    val appList = launcherApps.getActivityList(null, userHandles)
    for (activity in appList) {
        val alias = activity.componentName.packageName
        val name = activity.name
        val icon = activity.applicationInfo.flags and 1 != 0
        val label = activity.label.toString()
        val drawable = IconUtils.flattenAdaptiveIcon(activity.getIcon(0))
        val category = activity.applicationInfo.category
        val item = ItemApplication(label, alias, name, icon, category)
        item.userHandle = activity.user
        // An icon is flattened and saved to a file only for items with no imageDrawable name.
        // pathIconOriginal is the path loadAppIcon falls back to.
        if (drawable != null && item.imageDrawable.isEmpty()) {
            val path = IconUtils.saveIconToFile(context, drawable, alias)
            item.pathIconOriginal = path?.absolutePath
        }
        // This launcher's own package goes to the front of allApps, ahead of the sort below.
        if (alias == context.packageName) {
            allApps.add(0, item)
        } else {
            allApps.add(item)
        }
    }
    // Adds each LoadAdsApp entry whose pkg is not installed. The exception is the entry matching
    // ConstantAdsApp.WEATHER_APP.pkgDefault when an installed app's d_2.q result is WEATHER: that
    // app's imageDrawable is set from d_2.t of its lowercased pkg instead, and the entry is not
    // added.
    for (adApp in LoadAdsApp.get(context)) {
        var isExist = false
        for (app in allApps) {
            if (app.pkg == adApp.pkg) {
                isExist = true
                break
            }
        }
        if (!isExist) {
            if (adApp.pkg == ConstantAdsApp.WEATHER_APP.pkgDefault && allApps.firstOrNull {
                    d_2.q(
                        it.pkg
                    ) == ApplicationSystemType.WEATHER
                } != null) {
                val findWeather = allApps.firstOrNull {
                    d_2.q(
                        it.pkg
                    ) == ApplicationSystemType.WEATHER
                }
                if (findWeather != null) {
                    findWeather.imageDrawable = d_2.t(
                        findWeather.pkg.lowercase(Locale.getDefault()), true
                    )
                }
            } else {
                allApps.add(adApp)
            }
        }
    }
    val resultList = ArrayList<Any>()
    val listApps = ArrayList<String?>()
    // Collects dock candidates in order: the default dialer (from TelecomManager, otherwise the
    // first ACTION_DIAL handler), the default SMS app, the browser resolved for an http URI, and
    // the first camera handler. Missing or failing lookups add nothing, so the dock can hold fewer
    // apps.
    val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
    val pkgCall: String = (if (telecomManager != null) telecomManager.defaultDialerPackage else run {
        val intent = Intent().apply {
            action = Intent.ACTION_DIAL
        }
        (context.packageManager.queryIntentActivities(intent, 0))?.takeIf { it.isNotEmpty() }
            ?.map { it.activityInfo.applicationInfo.packageName }?.let {
                if (it.size > 0) it[0] else null
            }
    }) ?: ""
    if (pkgCall.isNotEmpty()) {
        listApps.add(pkgCall)
    }

    var pkgMessage: String? = null
    try {
        pkgMessage = Telephony.Sms.getDefaultSmsPackage(context)
    } catch (_: Exception) {
    }
    if (pkgMessage == null) pkgMessage = ""
    if (pkgMessage.isNotEmpty()) listApps.add(pkgMessage)

    var pkgBrowser: String? = null
    try {
        val browser = Intent(
            Intent.ACTION_VIEW, Uri.parse("http://")
        )
        val resolveInfo = context.packageManager.resolveActivity(
            browser, PackageManager.MATCH_DEFAULT_ONLY
        )
        pkgBrowser = resolveInfo?.activityInfo?.packageName
    } catch (_: Exception) {
    }
    if (pkgBrowser == null) pkgBrowser = ""
    if (pkgBrowser.isNotEmpty()) listApps.add(pkgBrowser)

    val pkgCamera = try {
        val creaCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        context.packageManager.queryIntentActivities(creaCaptureIntent, 0)
            ?.firstOrNull()?.activityInfo?.packageName ?: ""
    } catch (_: Exception) {
        ""
    }
    if (pkgCamera.isNotEmpty()) {
        listApps.add(pkgCamera)
    }

    // The image picker is consulted only when fewer than four candidates were found, for example
    // when there is a dialer, SMS app and browser but no camera. Its activityInfo.processName is
    // used as the name.
    if (listApps.size < 4) {
        val pkgPhotos = try {
            val getAlbumsIntent = Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            getAlbumsIntent.type = "image/*"
            context.packageManager.queryIntentActivities(
                getAlbumsIntent, PackageManager.GET_RESOLVED_FILTER
            )?.firstOrNull()?.activityInfo?.processName
        } catch (_: Exception) {
            null
        }
        if (pkgPhotos?.isNotEmpty() == true) {
            listApps.add(pkgPhotos)
        }
    }

    // A single folder (id 1, page 1, index 8) collects com.google.android apps that are not in
    // pkgDefault. It is added to the result last, after its members.
    val folder = ItemFolder(context.getString(R.string.new_folder))
    folder.apply {
        id = 1
        page = 1
        index = 8
    }
    val quickApps = ArrayList<ItemApplication?>()
    // Moves each dock package out of allApps and gives it page -1 and its position in the dock as
    // index. i advances only when nothing is removed, because removeAt shifts the next app into
    // slot i. A package listed twice is moved only once, since it is gone after the first match.
    for (name in listApps) {
        var i = 0
        while (i < allApps.size) {
            val app = allApps[i]
            if (app.pkg == name) {
                allApps[i].index = quickApps.size
                allApps[i].page = -1
                quickApps.add(allApps[i])
                resultList.add(allApps[i])
                allApps.removeAt(i)
            } else {
                i++
            }
        }
    }

    // For weather, contact, photo and calculator, takes the first remaining app whose d_2.q result
    // matches, or an empty string when none does.
    m1ToCheck = allApps.firstOrNull {
        d_2.q(
            it.pkg
        ) == ApplicationSystemType.WEATHER
    }?.pkg ?: ""
    val pkgContact = allApps.firstOrNull {
        d_2.q(
            it.pkg
        ) == ApplicationSystemType.CONTACT
    }?.pkg ?: ""
    val pkGallery = allApps.firstOrNull {
        d_2.q(
            it.pkg
        ) == ApplicationSystemType.PHOTO
    }?.pkg ?: ""
    val pkgNote = allApps.firstOrNull {
        d_2.q(
            it.pkg
        ) == ApplicationSystemType.CALCULATOR
    }?.pkg ?: ""
    val pkgStore = "com.android.vending"
    val pkgSetting = "com.android.settings"
    val pkgLauncherLauncherIos = "ios.launcher.launcherios.iphone"
    val pkgPhoneInfo = m1ToCheck
    val pkgContact1 = pkgContact
    val pkgPhoto = pkGallery
    val pkgNote1 = pkgNote
    // Together with the three fixed names, these form pkgDefault, the order AppComparator sorts
    // by. Empty names are filtered out, so they do not count toward pkgDefault.size below.
    val pkgDefault = arrayOf(
        pkgLauncherLauncherIos,
        pkgStore,
        pkgPhoneInfo, pkgSetting, pkgContact1, pkgPhoto, pkgNote1
    ).asList().filter {
        it.isNotEmpty()
    }
    println("pkgDefault: $pkgDefault")
    // The sort runs after the dock apps have been removed, so it orders only the apps left for
    // pages and the folder.
    allApps.sortWith(AppComparator(pkgDefault, 0))

    var itemHeight: Int
    val noti = context.getSavedSizes()[2]
    val minScreenSize = getMinScreenSize(context)
    // frist is the long side minus the saved "noti_s" size. For a 1080×2340 screen with noti 0,
    // the rows are (2340 − 1080 × 44.8 / 100) / (1080 × 24.4 / 100) = (2340 − 483.84) / 263.52 ≈
    // 7.04, which truncates to 7. A page then holds 4 × (7 − 1) = 24 apps.
    val frist = max(
        context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels
    ) - noti
    val padding = 44.8f
    val widthScreen = 100
    val percentIcon = 24.4

    // rows that fit: free height minus the reserved area, divided by the height of one icon row
    itemHeight =
        ((frist - minScreenSize * padding / widthScreen) / (minScreenSize * percentIcon / 100)).toInt()
    // A result below two rows, as on a very short screen or with a large noti value, falls back to
    // 6 rows.
    if (itemHeight <= 1) {
        itemHeight = 6
    }
    val listsMainApp = ArrayList<ArrayList<Any>?>()
    var sizeApp = 0
    run {
        var i = 0
        while (i < allApps.size) {
            // checkrow closes page 1 early once it holds pkgDefault.size + 2 entries, where the 2
            // counts the clock and calendar widgets. With seven default names, page 1 holds 7 apps
            // and 2 widgets. Afterwards checkrow stays false, because more than one page exists.
            var checkrow =
                listsMainApp.size == 1 && (listsMainApp[0]?.size) == (pkgDefault.size + 2)
            val itemApp = allApps[i]
            // Apps that go into the folder do not count toward sizeApp, so they take no page slot.
            if (itemApp.pkg.startsWith("com.google.android") && !pkgDefault.contains(itemApp.pkg)) {
                itemApp.idFolder = folder.id
                itemApp.index = folder.items.size
                itemApp.page = folder.page
                folder.add(itemApp)
                resultList.add(itemApp)
            } else if (sizeApp % (4 * (itemHeight - 1)) != 0 && !checkrow) {
                listsMainApp[listsMainApp.size - 1]?.add(itemApp)
                itemApp.page = listsMainApp.size
                itemApp.index = listsMainApp[listsMainApp.size - 1]?.size!!
                resultList.add(itemApp)
                sizeApp++
            } else {
                listsMainApp.add(ArrayList<Any>())
                itemApp.page = listsMainApp.size
                itemApp.index = listsMainApp[listsMainApp.size - 1]?.size!!
                listsMainApp[listsMainApp.size - 1]?.add(itemApp)
                resultList.add(itemApp)
                sizeApp = 1
            }
            // When page 1 first holds two entries, the 2×2 clock (id 1) and calendar (id 2)
            // widgets are appended to it. The size then becomes 4, so this happens only once, and
            // never when fewer than two apps reach page 1.
            if (listsMainApp.size == 1 && listsMainApp[0]?.size == 2) {
                val widget = ItemWidgetClock(2, 2, context.getString(R.string.clock))
                widget.id = 1
                widget.page = 1
                widget.index = listsMainApp[0]?.size!!
                listsMainApp[0]?.add(widget)
                resultList.add(widget)

                val callendar = ItemWidgetCalendar(2, 2, context.getString(R.string.calendar))
                callendar.id = 2
                callendar.page = 1
                callendar.index = listsMainApp[0]?.size!!
                listsMainApp[0]?.add(callendar)
                resultList.add(callendar)
            }
            i++
        }
    }

    // The folder is appended even when no app went into it.
    resultList.add(folder)
    return resultList
}


/**
 * Takes a Calendar.DAY_OF_WEEK value. Anything other than Monday through Saturday, including
 * out-of-range values, gives Sunday.
 */
fun getWeekdayName(dayOfWeek: Int, context: Context): String {
    return when (dayOfWeek) {
        Calendar.MONDAY -> context.resources.getString(R.string.monday)
        Calendar.TUESDAY -> context.resources.getString(R.string.tuesday)
        Calendar.WEDNESDAY -> context.resources.getString(R.string.wednesday)
        Calendar.THURSDAY -> context.resources.getString(R.string.thursday)
        Calendar.FRIDAY -> context.resources.getString(R.string.friday)
        Calendar.SATURDAY -> context.resources.getString(R.string.saturday)
        else -> context.resources.getString(R.string.sunday)
    }
}


/**
 * Takes a 0-based month, as in Calendar.MONTH. An 11, or any unmatched value, gives December.
 */
fun getMonthName(month: Int, context: Context): String {
    return when (month) {
        0 -> context.resources.getString(R.string.jan_nor)
        1 -> context.resources.getString(R.string.feb_nor)
        2 -> context.resources.getString(R.string.mar_nor)
        3 -> context.resources.getString(R.string.apr_nor)
        4 -> context.resources.getString(R.string.may_nor)
        5 -> context.resources.getString(R.string.jun_nor)
        6 -> context.resources.getString(R.string.jul_nor)
        7 -> context.resources.getString(R.string.aug_nor)
        8 -> context.resources.getString(R.string.sep_nor)
        9 -> context.resources.getString(R.string.oct_nor)
        10 -> context.resources.getString(R.string.nov_nor)
        else -> context.resources.getString(R.string.dec_nor)
    }
}


/**
 * Returns the short day name, with the same Sunday fallback as getWeekdayName.
 */
fun getShortDayName(dayOfWeek: Int, context: Context): String {
    return when (dayOfWeek) {
        Calendar.MONDAY -> context.resources.getString(R.string.mon_camel)
        Calendar.TUESDAY -> context.resources.getString(R.string.tue_camel)
        Calendar.WEDNESDAY -> context.resources.getString(R.string.wed_camel)
        Calendar.THURSDAY -> context.resources.getString(R.string.thu_camel)
        Calendar.FRIDAY -> context.resources.getString(R.string.fri_camel)
        Calendar.SATURDAY -> context.resources.getString(R.string.sat_camel)
        else -> context.resources.getString(R.string.sun_camel)
    }
}


/**
 * Draws today's day-of-month and weekday name on white, then clips the result to a rounded square.
 * For iconSize 180 the corner is 42, the date text is 108 px on a baseline at 151.2, and the
 * weekday is 32 px on a baseline at 46.8. Both fonts are loaded from assets on every call.
 */
fun createCalendarIcon(iconSize: Int, context: Context): Bitmap {
    val calendar = Calendar.getInstance()
    val dayName =
        getWeekdayName(Calendar.getInstance()[Calendar.DAY_OF_WEEK], context)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.BLACK
    val maskBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
    val rect = RectF(0f, 0f, iconSize.toFloat(), iconSize.toFloat())
    val radius = (42f * iconSize / 180f)
    val canvas = Canvas(maskBitmap)
    canvas.drawRoundRect(rect, radius, radius, paint)
    val iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
    paint.textAlign = Paint.Align.CENTER
    val bitmapCanvas = Canvas(iconBitmap)
    bitmapCanvas.drawColor(Color.WHITE)
    paint.textSize = (108f * iconSize / 180f)
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_0.ttf")
    bitmapCanvas.drawText(
        calendar[Calendar.DATE].toString(),
        (iconSize / 2).toFloat(),
        (8.4f * iconSize / 10f),
        paint
    )
    paint.color = Color.parseColor("#ea4e44")
    paint.textSize = (32f * iconSize / 180f)
    paint.typeface = Typeface.createFromAsset(context.assets, "fonts/IOS_1.otf")
    bitmapCanvas.drawText(dayName, (iconSize / 2).toFloat(), (2.6f * iconSize / 10f), paint)
    // Alpha is reset to full so that the mask's own alpha alone decides what DST_IN keeps.
    paint.alpha = 255
    // DST_IN keeps the drawn icon only where the black rounded mask is opaque, which makes the
    // corners transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    bitmapCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint)

    return iconBitmap
}


/**
 * Picks the first available icon source in this order: pathIcon, a generated calendar when
 * appIconChange is 2, the named drawable resource, pathIconOriginal, then app.getIcon. Glide loads
 * are resized to size and rounded by size × 42 / 180, for example 162 × 42 / 180 = 37. An
 * IllegalArgumentException from Glide is swallowed and leaves the view unchanged.
 */
fun loadAppIcon(view: ImageView, app: ItemApplication, size: Int) {
    view.setBackgroundColor(0)
    try {
        if (!app.pathIcon.isNullOrEmpty()) {
            Glide.with(view.context).load(app.pathIcon)
                .apply(
                    RequestOptions().override(size, size)
                        .transform(CenterCrop(), RoundedCorners(size * 42 / 180))
                )
                .into(view)
        } else if (app.appIconChange == 2) {
            // The calendar bitmap is built here and set directly, not through Glide, so its date
            // is the one at the time of this call.
            view.setImageBitmap(createCalendarIcon(size, view.context))
        } else if (!app.imageDrawable.isEmpty()) {
            val requestManager = Glide.with(view.context)
            val context = view.context
            requestManager.load(
                context.resources.getIdentifier(app.imageDrawable, "drawable", context.packageName)
            )
                .apply(
                    RequestOptions().override(size, size)
                        .transform(CenterCrop(), RoundedCorners(size * 42 / 180))
                )
                .into(view)
        } else if (!app.pathIconOriginal.isNullOrEmpty()) {
            Glide.with(view.context).load(app.pathIconOriginal)
                .apply(
                    RequestOptions().override(size, size)
                        .transform(CenterCrop(), RoundedCorners(size * 42 / 180))
                )
                .into(view)
        } else {
            Glide.with(view.context).load(app.getIcon(view.context))
                .apply(
                    RequestOptions().override(size, size)
                        .transform(CenterCrop(), RoundedCorners(size * 42 / 180))
                )
                .into(view)
        }
    } catch (ignored: IllegalArgumentException) {
    }
}


/**
 * A null drawable gives a fixed preview resource decoded at a quarter of each dimension
 * (inSampleSize 4). A BitmapDrawable returns its own bitmap instance. Any other drawable is drawn
 * into a new ARGB_8888 bitmap of its intrinsic size, or 1×1 when it reports none.
 */
fun drawableToBitmap(context: Context, drawable: Drawable?): Bitmap? {
    if (drawable == null) {
        val options = BitmapFactory.Options()
        options.inSampleSize = 4
        options.inDither = false
        options.inPurgeable = true
        return BitmapFactory.decodeResource(context.resources, R.drawable.bg_ios_preview_1, options)
    }
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }
    val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}


// Stack blur: scales the bitmap, then blurs it with a horizontal and a vertical pass.
fun fastBlur(source: Bitmap, scale: Float, radius: Int): Bitmap? {
    // Scaling first cuts the work, for example 1080×1920 at 0.25 becomes 270×480. The copy is
    // mutable so that setPixels can write the result into it.
    val scaledWidth = Math.round(source.width * scale)
    val scaledHeight = Math.round(source.height * scale)
    val scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false)
    val bitmap = scaled.copy(scaled.config!!, true)
    // A radius below 1 returns null, after the scaling and copying have already run.
    if (radius < 1) {
        return null
    }
    val w = bitmap.width
    val h = bitmap.height
    val wh = w * h
    val pix = IntArray(wh)
    bitmap.getPixels(pix, 0, w, 0, 0, w, h)
    val wm = w - 1
    val hm = h - 1
    // div is the window length, 2 × radius + 1. divsum is the total of the triangle weights, and
    // dv maps a weighted sum to its average. With radius 2, div is 5, the weights are 1, 2, 3, 2,
    // 1, and divsum is 3² = 9. dv covers sums up to 255 × divsum.
    val div = radius + radius + 1
    val r = IntArray(wh)
    val g = IntArray(wh)
    val b = IntArray(wh)
    val vmin = IntArray(max(w, h))
    var divsum = (div + 1) shr 1
    divsum *= divsum
    val dv = IntArray(256 * divsum)
    for (i in 0 until 256 * divsum) {
        dv[i] = i / divsum
    }
    // stack is a ring buffer of the div pixels in the window. The in and out sums track the halves
    // on either side of the centre, so each one-pixel step updates the totals in constant time
    // instead of re-adding div pixels.
    val stack = Array(div) { IntArray(3) }
    val r1 = radius + 1
    var yi = 0
    var yw = 0

    for (y in 0 until h) {
        var rsum = 0
        var gsum = 0
        var bsum = 0
        var routsum = 0
        var goutsum = 0
        var boutsum = 0
        var rinsum = 0
        var ginsum = 0
        var binsum = 0
        for (i in -radius..radius) {
            // Indexes are clamped to 0..wm, so pixels beyond the left and right edges repeat the
            // edge pixel.
            val p = pix[yi + min(wm, max(i, 0))]
            val sir = stack[i + radius]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            val rbs = r1 - abs(i)
            rsum += sir[0] * rbs
            gsum += sir[1] * rbs
            bsum += sir[2] * rbs
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
        }
        // Each step writes the average, drops the outgoing half, replaces the oldest stack slot
        // with the next pixel (clamped through vmin), then rotates the pointer so the new centre
        // pixel moves from the in sums to the out sums.
        var stackpointer = radius
        for (x in 0 until w) {
            r[yi] = dv[rsum]
            g[yi] = dv[gsum]
            b[yi] = dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            val stackstart = stackpointer - radius + div
            var sir = stack[stackstart % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            // vmin depends only on x, so it is filled on the first row and reused for the rows
            // after it.
            if (y == 0) {
                vmin[x] = min(x + radius + 1, wm)
            }
            val p = pix[yw + vmin[x]]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer % div]
            routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]
            rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]
            yi++
        }
        yw += w
    }

    // The vertical pass reads the r, g and b arrays from the horizontal pass and writes the final
    // pixels back into pix.
    for (x in 0 until w) {
        var rsum = 0
        var gsum = 0
        var bsum = 0
        var routsum = 0
        var goutsum = 0
        var boutsum = 0
        var rinsum = 0
        var ginsum = 0
        var binsum = 0
        var yp = -radius * w
        for (i in -radius..radius) {
            yi = max(0, yp) + x
            val sir = stack[i + radius]
            sir[0] = r[yi]
            sir[1] = g[yi]
            sir[2] = b[yi]
            val rbs = r1 - abs(i)
            rsum += r[yi] * rbs
            gsum += g[yi] * rbs
            bsum += b[yi] * rbs
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
            // yp stops advancing once i reaches hm, so the starting window repeats the last row
            // when the image is shorter than the radius.
            if (i < hm) {
                yp += w
            }
        }
        yi = x
        var stackpointer = radius
        for (y in 0 until h) {
            // keep the original alpha channel
            pix[yi] = (pix[yi] and 0xffffff.inv()) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            val stackstart = stackpointer - radius + div
            var sir = stack[stackstart % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            if (x == 0) {
                // Here vmin holds a row offset, meaning the clamped row index times w, and it is
                // filled during the first column.
                vmin[y] = min(y + r1, hm) * w
            }
            val p = x + vmin[y]
            sir[0] = r[p]
            sir[1] = g[p]
            sir[2] = b[p]
            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer]
            routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]
            rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]
            yi += w
        }
    }
    // The result goes into the scaled copy; the source bitmap is not touched.
    bitmap.setPixels(pix, 0, w, 0, 0, w, h)
    return bitmap
}


/**
 * Adds a leading zero below 10, so 7 becomes "07" and 12 stays "12".
 */
fun formatTwoDigits(number: Int): String {
    return if (number < 10) {
        "0$number"
    } else {
        "$number"
    }
}


/**
 * Formats whole minutes and zero-padded seconds, truncating the millis. 125500 with showMinus true
 * gives "-2:05". Minutes are not capped, so 3725000 gives "62:05". The minus sign comes only from
 * the flag, never from the value's sign.
 */
fun formatDuration(millis: Long, showMinus: Boolean): String {
    val totalSeconds = millis / 1000
    val sb = StringBuilder()
    if (showMinus) {
        sb.append("-")
    }
    sb.append(totalSeconds / 60)
    sb.append(":")
    val remainingSeconds = totalSeconds % 60
    if (remainingSeconds < 10) {
        sb.append("0")
    }
    sb.append(remainingSeconds)
    return sb.toString()
}


/**
 * Below one minute it shows whole seconds, otherwise whole minutes, both truncated. For example,
 * 59999 gives "59" seconds and 150000 gives "2" minutes, each followed by the localized unit.
 */
fun formatDurationText(appContext: Context, millis: Long): String {
    return if (millis < 60000) {
        "${millis / 1000} ${appContext.getString(R.string.seconds)}"
    } else {
        "${millis / 60000} ${appContext.getString(R.string.minute)}"
    }
}


/**
 * Maps a choice index to an interval, from 0 → 5 s up to 8 → 15 min. Any other index, including
 * negative ones, gives 1200 s.
 */
fun getIntervalMillis(index: Int): Long {
    return when (index) {
        0 -> 5L * 1000
        1 -> 10L * 1000
        2 -> 15L * 1000
        3 -> 30L * 1000
        4 -> 60L * 1000
        5 -> 120L * 1000
        6 -> 300L * 1000
        7 -> 600L * 1000
        8 -> 900L * 1000
        else -> 1200L * 1000
    }
}


/**
 * Alpha is 0..255, so for example alpha 128 returns true and alpha 200 returns false.
 */
fun isTranslucentColor(color: Int): Boolean {
    return color != -1 && Color.alpha(color) < 200
}


fun Context.saveCustomAssistive(assistive: String?) {
    getSharedPreferences(
        "sharedpreferences", Context.MODE_PRIVATE
    ).edit().putString("custom_assistive", assistive).apply()
}


/**
 * The bitmap size comes from layoutParams, so they must hold positive pixel sizes rather than
 * MATCH_PARENT or WRAP_CONTENT. The view is laid out again at its current bounds before it is
 * drawn.
 */
fun captureView(view: CardView): Bitmap {
    val bitmap = Bitmap.createBitmap(
        view.layoutParams.width, view.layoutParams.height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    view.layout(
        view.left, view.top, view.right, view.bottom
    )
    view.draw(canvas)
    return bitmap
}


/**
 * Reverse-geocodes a single result and returns its subAdminArea, else its adminArea, else "". Only
 * IOException is caught, so coordinate strings that are not numbers throw NumberFormatException.
 * Geocoder.getFromLocation blocks the calling thread.
 */
fun getCityName(activity: Activity, latitude: String, longitude: String): String {
    try {
        val geocoder = Geocoder(activity, Locale.getDefault())
        val addressList = geocoder.getFromLocation(
            latitude.toDouble(), longitude.toDouble(), 1
        )
        if (addressList != null && addressList.size != 0) {
            val address = addressList[0]
            val subAdminArea: String? = address.subAdminArea
            if (subAdminArea != null && subAdminArea.isNotEmpty()) {
                return subAdminArea
            }
            val adminArea: String? = address.adminArea
            if (adminArea != null && adminArea.isNotEmpty()) {
                return adminArea
            }
        }
    } catch (ignored: IOException) {
    }
    return ""
}


/**
 * Downloads a text file, joins its lines without separators, parses the text as a JSON array, and
 * appends the elements to outAnimWeather. The network call blocks the calling thread. Any failure
 * is printed and leaves the list unchanged.
 */
fun loadWeatherAnimLinks(outAnimWeather: ArrayList<Any?>) {
    try {
        val stringBuilder = StringBuilder()
        val urlAnim = URL("https://anim-links.example/LinkAnimWeather.txt")
        val inputStream = urlAnim.openStream()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        while (true) {
            val readLine = bufferedReader.readLine() ?: break
            stringBuilder.append(readLine)
        }
        bufferedReader.close()
        if (stringBuilder.isNotEmpty()) {
            val models = Gson().fromJson<ArrayList<Any>>(
                stringBuilder.toString(), object : TypeToken<ArrayList<Any?>?>() {}.type
            )
            if (models != null && models.size > 0) {
                outAnimWeather.addAll(models)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Produces "<month> <day>, <year>", with the month name from getMonthName, so it follows the
 * locale.
 */
fun formatDate(context: Context, time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    val monthName = getMonthName(calendar[Calendar.MONTH], context)
    val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
    val year = calendar[Calendar.YEAR]
    return "$monthName $dayOfMonth, $year"
}

fun formatDateIn(context: Context, time: Long): String {
    return "${formatDate(context, time)} - In"
}

/**
 * Lays up to four 120 px icons in a 2×2 grid on a 300×300 bitmap. Offsets 15 and 165 give a 15 px
 * margin and a 30 px gap (15 + 120 + 30 = 165, and 165 + 120 + 15 = 300). At least one app is
 * required, and apps past the fourth are ignored. The white paint serves as the mask color.
 */
fun Context.createAppIconsBitmap(vararg apps: ItemApplication): Bitmap {
    val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.WHITE
    drawAppIcon(this,
        15,15,apps[0], canvas,paint)
    if (apps.size>1) drawAppIcon(this,
        165,15,apps[1], canvas,paint)
    if (apps.size>2) drawAppIcon(this,
        15,165,apps[2], canvas,paint)
    if (apps.size>3) drawAppIcon(this,
        165,165,apps[3], canvas,paint)
    return bitmap
}


fun createTopRoundedDrawable(color: Int, width: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only the top corners are rounded, at width × 42 / 120 (120 gives 42).
        cornerRadii = arrayOf(
            (width * 42f / 120f), (width * 42f / 120f),
            (width * 42f / 120f), (width * 42f / 120f), 0f, 0f, 0f, 0f
        ).toFloatArray()
        setColor(color)
    }
}


fun createScreenRoundedDrawable(color: Int, context: Context): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The radius is 4/80 of the screen width, so 1080 px gives 54.
        cornerRadius = (context.resources.displayMetrics.widthPixels * 4f / 80f)
        setColor(color)
    }
}


fun createScreenRadiusDrawable(color: Int, context: Context): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The radius is 5.1/80 of the screen width, so 1080 px gives 68.85.
        cornerRadius = (context.resources.displayMetrics.widthPixels * 5.1f / 80f)
        setColor(color)
    }
}


fun createCircleDrawable(color: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // setSize only sets the intrinsic size; the oval still scales to whatever bounds the view
        // gives it.
        setSize(150, 150)
        setColor(color)
    }
}


// Fills the canvas with a plain color, or with a gradient when a middle or end color is set (-1 means unset).
fun drawGradientBackground(
    canvas: Canvas,
    width: Int,
    height: Int,
    colorStart: Int,
    colorMiddle: Int,
    colorEnd: Int,
    paint: Paint
) {
    if (colorMiddle == -1 && colorEnd == -1) {
        canvas.drawColor(colorStart)
        return
    }
    // When only the middle color is unset, the gradient has two stops. When the middle is set and
    // the end is -1, it has three stops and the -1 value is used as the last color. The gradient
    // runs diagonally from the top-left to the bottom-right.
    val colors = if (colorMiddle == -1) {
        intArrayOf(colorStart, colorEnd)
    } else {
        intArrayOf(colorStart, colorMiddle, colorEnd)
    }
    val gradient = LinearGradient(
        0f, 0f, width.toFloat(), height.toFloat(), colors, null, Shader.TileMode.MIRROR
    )
    paint.shader = gradient
    canvas.drawPaint(paint)
    // The shader is cleared so the caller's paint can be reused for plain drawing.
    paint.shader = null
}


fun observeTextChange(
    editText: AppCompatEditText,
    lifecycleScope: LifecycleCoroutineScope,
    onQueryChange: (String) -> Unit
) {
    // Every edit writes the StateFlow. debounce passes a value only after 150 ms without changes,
    // and collectLatest cancels a callback still running when a newer query arrives. The initial
    // "" is also delivered once, 150 ms after start, and because StateFlow conflates equal values,
    // re-entering the same text does not fire again.
    val searchFlow = MutableStateFlow("")
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            searchFlow.value = s.toString()
        }
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {}
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}
    })
    // Collection stops when the lifecycle scope is cancelled, but the TextWatcher stays attached
    // to the field.
    lifecycleScope.launch {
        searchFlow.debounce(150L).collectLatest { query ->
            withContext(Dispatchers.Main) {
                onQueryChange(query)
            }
        }
    }
}


fun createAccelerateTransition(): LayoutTransition {
    Log.d("TGHAJJDNDNND", PropertyValuesHolder.ofFloat("alpha", 1f, 0f).toString())
    // Builds 300 ms alpha fades that start slowly, used for views that disappear and appear.
    val disAppear = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
    ).apply {
        duration = 300L
        interpolator = AccelerateInterpolator()
    }

    val appearing = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
    ).apply {
        duration = 300L
        interpolator = AccelerateInterpolator()
    }
    return LayoutTransition().apply {
        setAnimator(LayoutTransition.APPEARING, appearing)
        setAnimator(LayoutTransition.DISAPPEARING, disAppear)
    }
}


fun createLinearTransition(): LayoutTransition {
    // Builds the same 300 ms fades as createAccelerateTransition, but at a constant rate.
    val disAppear = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
    ).apply {
        duration = 300L
        interpolator = LinearInterpolator()
    }

    val appearing = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
    ).apply {
        duration = 300L
        interpolator = LinearInterpolator()
    }
    return LayoutTransition().apply {
        setAnimator(LayoutTransition.APPEARING, appearing)
        setAnimator(LayoutTransition.DISAPPEARING, disAppear)
    }
}


/**
 * Any Exception thrown by block is printed instead of reaching the scope. CancellationException is
 * also an Exception, so cancellation is caught here too. Throwables that are not Exceptions still
 * propagate.
 */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit) {
    val onError: (Throwable) -> Unit = { it.printStackTrace() }
    launch {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }
}


/**
 * Scans only the middle row for the first and last columns with non-zero alpha (masked by
 * 0xFF000000), and only the middle column for the first and last rows. Pixels away from that cross
 * do not affect the crop. When nothing is opaque, the bounds stay at 0 and w or h.
 */
fun trimTransparentBorders(bitmap: Bitmap): Bitmap? {
    val h = bitmap.height
    val w = bitmap.width
    var leftCrop = 0
    var topCrop = 0
    var right = w
    var bottom = h
    run {
        var x = 0
        while (x < w) {
            if (bitmap.getPixel(x, h / 2) and -0x1000000 != 0) {
                leftCrop = x
                break
            }
            x++
        }
    }
    run {
        var y = 0
        while (y < h) {
            if (bitmap.getPixel(
                    w / 2, y
                ) and -0x1000000 != 0
            ) {
                topCrop = y
                break
            }
            y++
        }
    }
    var x = w - 1
    while (x >= 0) {
        if (bitmap.getPixel(x, h / 2) and -0x1000000 != 0) {
            right = x
            break
        }
        x--
    }
    var y = h - 1
    while (y >= 0) {
        if (bitmap.getPixel(
                w / 2,
                y
            ) and -0x1000000 != 0
        ) {
            bottom = y
            break
        }
        y--
    }
    // The crop width is right − leftCrop and its height is bottom − topCrop. It returns null when
    // the found bounds are reversed.
    return if (right >= leftCrop && bottom >= topCrop) Bitmap.createBitmap(
        bitmap, leftCrop, topCrop, right - leftCrop, bottom - topCrop
    ) else null
}
