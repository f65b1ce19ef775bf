package app.ui.motion

import com.zentelin.launcherios.utils.getIconSize
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.view.View
import com.zentelin.launcherios.utils.LauncherUtils
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView
import screenrecord.ScreenRecorder
import u3.ImagePickerAdapter
import java.io.File

/**
 * A runnable whose action is selected by [kind]: 2 deletes a recording, 3 draws the icon picker's
 * bitmaps, 4 loads the time zones. The library kinds stand in LibraryDeferredActions.
 */
class DeferredActionRunnable(
    val kind: Int,
    val scrollOwner: Any?,
    val behaviorView: Any?,
    val capturedView: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val target = scrollOwner as ScreenRecorder
                // A content Uri takes precedence and the path is used only when the Uri is null.
                // If both are null, nothing is deleted, and the delete results are ignored.
                val uri = behaviorView as Uri?
                if (uri != null) {
                    target.context.contentResolver.delete(uri, null, null)
                } else {
                    val path = capturedView as String?
                    if (path != null) {
                        File(path).delete()
                    }
                }
            }
            // Kind 3 draws a normal and a selected icon bitmap, both square at launcher icon size.
            // Message 1 is sent only after both are drawn into the adapter's bitmaps.
            3 -> {
                val adapter = scrollOwner as ImagePickerAdapter
                val context = behaviorView as Context
                val handler = capturedView as Handler
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                // icon_size is a share of the screen width (15 gives 162 px at 1080).
                val size = (context.getIconSize() * context.resources.displayMetrics.widthPixels / 100f).toInt()
                val config = Bitmap.Config.ARGB_8888
                val iconBitmap = Bitmap.createBitmap(size, size, config)
                adapter.iconBitmap = iconBitmap
                val selectedIconBitmap = Bitmap.createBitmap(size, size, config)
                adapter.selectedIconBitmap = selectedIconBitmap
                val canvas = Canvas(iconBitmap)
                val selectedCanvas = Canvas(selectedIconBitmap)
                val colors = LauncherUtils.getSettings(context).getColors()
                ImagePickerAdapter.drawIcon(canvas, paint, size, false, colors)
                ImagePickerAdapter.drawIcon(selectedCanvas, paint, size, true, colors)
                handler.sendEmptyMessage(1)
            }
            4 -> {
                val searchView = scrollOwner as TimeZoneSearchView
                searchView.loadCountries(
                    behaviorView as ArrayList<ItemTimeShow>,
                    capturedView as Handler
                )
            }
        }
    }
}
