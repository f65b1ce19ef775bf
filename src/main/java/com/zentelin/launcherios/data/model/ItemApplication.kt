/*
 * Models an installed or suggested app as a Room row in db_application, unique by pkg, and also
 * serialized by Gson under the names given in SerializedName. The constructors fill different
 * subsets of fields, so which icon source is set depends on the path that built the item. getIcon
 * resolves those sources in a fixed order and ends with a placeholder. Because the icon field and
 * userHandle are ignored by Room, a reloaded row can only draw from pathIcon, imageDrawable,
 * pathIconOriginal or the special clock and calendar modes.
 */
package com.zentelin.launcherios.data.model

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.UserHandle
import androidx.core.graphics.drawable.toBitmap
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import apps.AppInfo
import com.bumptech.glide.d_2
import com.google.gson.annotations.SerializedName
import com.zentelin.launcherios.utils.IconUtils
import com.zentelin.launcherios.utils.createCalendarIcon
import ios.launcher.launcherios.iphone.R
import java.util.Locale
import kotlinx.coroutines.a0_2

@SuppressLint("UseCompatLoadingForDrawables")
@Entity(
    tableName = "db_application",
    indices = [Index(value = ["pkg"], unique = true)]
)
data class ItemApplication(override val name: String) : BaseItem(type = ItemType.APPLICATION, label = name) {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id = 0

    @SerializedName("pkg")
    var pkg: String = ""

    @SerializedName("className")
    var className: String? = null

    @SerializedName("category")
    var category: Int = 0

    @SerializedName("system")
    var isSystem: Boolean = false

    @SerializedName("image")
    var imageDrawable: String = ""

    /**
     * Not persisted, so after a database load this is null until a constructor or caller sets it
     * again.
     */
    @Ignore
    var icon: Bitmap? = null

    @SerializedName("pathIcon")
    var pathIcon: String? = null

    @SerializedName("pathOriginalIcon")
    var pathIconOriginal: String? = null

    @SerializedName("id_folder")
    var idFolder: Int = -1

    @SerializedName("labelChange")
    var labelChange: String? = null

    @SerializedName("appIconChange")
    var appIconChange = 0 // 0 = normal, 1 = clock, 2 = calendar

    @Ignore
    var userHandle: UserHandle? = null

    @SerializedName("is_hidden")
    var isHidden: Boolean = false

    @SerializedName("is_ad")
    var isAd: Boolean = false

    @SerializedName("notificationCount")
    var notificationCount: Int = 0

    /**
     * The constructor derives imageDrawable from the lowercased pkg and picks the icon mode from
     * pkg. The clock test runs first, so a system pkg containing both "clock" and "calendar" gets
     * 1. A non-system pkg always gets 0.
     */
    constructor(label: String, pkg: String, className: String, isSystem: Boolean, category: Int) : this(
        label
    ) {
        this.className = className
        this.pkg = pkg
        this.isSystem = isSystem
        imageDrawable = d_2.t(pkg.lowercase(Locale.getDefault()), isSystem)

        appIconChange = if (isSystem && pkg.contains("clock")) {
            1
        } else if (isSystem && pkg.contains("calendar")) {
            2
        } else {
            0
        }

        this.category = category
    }

    /**
     * Used for ad entries, which carry only an original icon path. The label is assigned again
     * after the primary constructor.
     */
    constructor(
        originPath: String,
        label: String,
        pkg: String,
        category: Int,
        isAd: Boolean
    ) : this(label) {
        this.pathIconOriginal = originPath
        this.label = label
        this.pkg = pkg
        this.category = category
        this.isAd = isAd
    }

    @SuppressLint("NewApi")
    fun getIcon(context: Context): Bitmap {
        // The size is 15% of the screen width in integer math. For example, 1080 px gives 162.
        if (appIconChange == 2) {
            return createCalendarIcon(
                ((context.resources.displayMetrics.widthPixels * 15) / 100).toInt(), context
            )
        }
        if (appIconChange == 1) {
            val size = (context.resources.displayMetrics.widthPixels * 15) / 100
            // The third argument scales the 42/180 corner ratio to the size. At 162 px that is
            // 37.8.
            return a0_2.bmBgClock(
                context,
                size,
                size * 42.0f / 180.0f
            )
        }
        // If the file is missing or undecodable, decodeFile yields null and the next source is
        // tried.
        if (!pathIcon.isNullOrEmpty()) {
            val getBitmap = BitmapFactory.decodeFile(pathIcon)
            if (getBitmap != null) return getBitmap
        }
        // imageDrawable is looked up by name among this app's own drawable resources.
        if (imageDrawable.isNotEmpty()) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val getIcon = BitmapFactory.decodeResource(
                context.resources,
                context.resources.getIdentifier(
                    imageDrawable, "drawable", context.packageName
                )
            )
            if (getIcon != null) {
                // The output is a square whose side is the source width.
                val createBitmap =
                    Bitmap.createBitmap(getIcon.width, getIcon.width, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(createBitmap)
                val rectF = RectF(
                    0.0f,
                    0.0f,
                    getIcon.width.toFloat(),
                    getIcon.width.toFloat()
                )
                // The rounded rectangle is drawn first as a mask. On a 180 px icon its corner
                // radius is exactly 42.
                canvas.drawRoundRect(
                    rectF,
                    (getIcon.width.toFloat() * 42.0f) / 180.0f,
                    (getIcon.width.toFloat() * 42.0f) / 180.0f,
                    paint
                )
                // SRC_IN keeps source pixels only where the mask is already opaque, clipping the
                // icon to the rounded shape.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(getIcon, null, rectF, paint)
                return createBitmap
            }
        }
        // The in-memory icon wins over re-decoding the original file.
        var getBitmap2 = icon
        if (getBitmap2 == null && pathIconOriginal != null) {
            getBitmap2 = BitmapFactory.decodeFile(pathIconOriginal)
        }
        if (getBitmap2 != null) {
            return getBitmap2
        }
        return BitmapFactory.decodeResource(context.resources, R.drawable.icon_null)
    }

    constructor(itemApp: AppInfo) : this(itemApp.label) {

    }

    constructor(icon: Bitmap, label: String, pkg: String, category: Int, isAd: Boolean) : this(
        label
    ) {
        this.icon = icon
        this.label = label
        this.pkg = pkg
        this.category = category
        this.isAd = isAd
    }

    constructor(snaps: Any, label: String, pkg: String) : this(label) {

    }

    constructor(
        icon: Drawable, label: String, pkg: String, className: String, handle: UserHandle
    ) : this(label) {
        this.icon = icon.toBitmap()
        this.pkg = pkg
        this.className = className
        this.userHandle = handle
    }

    constructor(
        context: Context,
        label: String,
        pkg: String,
        className: String,
        icon: Drawable,
        system: Boolean,
        category: Int
    ) : this(label) {
        this.icon = icon.toBitmap()
        this.pkg = pkg
        this.className = className
        this.isSystem = system
        this.category = category
    }

    /**
     * Copies only the placement fields, leaving id, pkg and the label untouched.
     */
    fun clonePosition(item: ItemApplication) {
        this.index = item.index
        this.page = item.page
        this.idFolder = item.idFolder
    }

    /**
     * A null className becomes an empty class name instead of failing.
     */
    val componentName: String
        get() = ComponentName(pkg, className ?: "").toString()

    val labelLowerCase: String
        get() = label?.lowercase(Locale.getDefault()) ?: ""

    /**
     * A blank or null custom label falls back to label, and then to "".
     */
    val labelShow: String
        get() = labelChange?.ifEmpty { null } ?: label.orEmpty()

    fun removeNotificationCount() {
        notificationCount = 0
    }

    fun resetNotification() {
        removeNotificationCount()
    }

    fun isAppLauncher(): Boolean {
        return pkg == "ios.launcher.launcherios.iphone"
    }

    fun isDockApp(): Boolean {
        // Page -1 is the marker for the dock.
        return page == -1
    }

    companion object {
        @JvmStatic
        fun createFromLauncherInfo(
            context: Context,
            launcherActivityInfo: LauncherActivityInfo
        ): ItemApplication {
            val packageName = launcherActivityInfo.componentName.packageName
            val className = launcherActivityInfo.name
            // isSystem is true when bit 0 of the application flags is set.
            val isSystem = (launcherActivityInfo.applicationInfo.flags and 0x00000001) != 0
            val label = launcherActivityInfo.label.toString()
            val icon = IconUtils.flattenAdaptiveIcon(launcherActivityInfo.getIcon(0))
            val category = launcherActivityInfo.applicationInfo.category

            val item = ItemApplication(
                label, packageName, className, isSystem, category
            )

            // This is set after construction because no matching constructor takes a handle. It is
            // also not persisted.
            item.userHandle = launcherActivityInfo.user

            // Lưu icon vào file nếu imageDrawable trống
            if (icon != null && item.imageDrawable.isEmpty()) {
                val savedIconPath =
                    IconUtils.saveIconToFile(context, icon, filename = packageName)
                // The path stays null when saving returns no file.
                item.pathIconOriginal = savedIconPath?.absolutePath
            }

            return item
        }
    }

    /**
     * Identity is by name alone, so two apps with the same label but different pkg compare equal
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemApplication) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "ItemApplication(name=$name)"
    }

}
