package app.ui.motion

import android.net.Uri
import android.os.Handler
import android.view.View
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView
import screenrecord.ScreenRecorder
import java.io.File

/**
 * A runnable whose action is selected by [kind]: 2 deletes a recording, 4 loads the time zones
 * (kind 3, the icon picker's bitmaps, stands in DeferredIconPickerKind). The library kinds stand in LibraryDeferredActions.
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
