/*
 * Runnable whose kind 3 prepares the picker's two icon bitmaps. It creates a normal and a selected
 * square ARGB_8888 bitmap at launcher icon size and stores both in the adapter. It draws the two
 * icons into them with the settings' colours, then sends message 1 to the handler. The three
 * constructor slots must hold the adapter, a Context and a Handler, and any other kind does
 * nothing. Message 1 is the only completion signal, so the handler's receiver should read the
 * bitmaps only after it arrives.
 */
package app.ui.motion

import com.zentelin.launcherios.utils.getIconSize
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import com.zentelin.launcherios.utils.LauncherUtils
import u3.ImagePickerAdapter

/**
 * Kind 3 of DeferredActionRunnable, moved here unchanged: nothing creates it, and the icon picker
 * adapter and LauncherUtils.getSettings it names exist nowhere (AssistiveTouch's icon picker,
 * app.picker.adapters.ImagePickerAdapter, draws its looks itself), so this file stays out of the build.
 */
internal class DeferredIconPickerKind(
    val kind: Int,
    val scrollOwner: Any?,
    val behaviorView: Any?,
    val capturedView: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 3 draws a normal and a selected icon bitmap, both square at launcher icon size.
            // Message 1 is sent only after both are drawn into the adapter's bitmaps.
            3 -> {
                val adapter = scrollOwner as ImagePickerAdapter
                val context = behaviorView as Context
                val handler = capturedView as Handler
                // One anti-aliased fill paint is shared by both drawIcon calls, which also receive
                // the same colours object.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                // icon_size is a share of the screen width (15 gives 162 px at 1080).
                val size = (context.getIconSize() * context.resources.displayMetrics.widthPixels / 100f).toInt()
                // toInt truncates toward zero. For example, 15 at 1070 px is 160.5, which gives
                // 160. A size of 0 would make createBitmap throw.
                val config = Bitmap.Config.ARGB_8888
                val iconBitmap = Bitmap.createBitmap(size, size, config)
                // Each bitmap is assigned to the adapter before anything is drawn into it. The
                // drawing below fills the same objects the adapter already holds.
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
        }
    }
}
