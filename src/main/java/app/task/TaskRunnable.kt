/*
 * Runs one small deferred action, picked by an integer task id, against a target object whose real
 * type depends on that id, so one Runnable class can be posted to handlers or set as an animation
 * end action. Each branch casts target to the type it expects, so a target of the wrong type for
 * its id fails with ClassCastException. The playback refresh, the recording countdown and the
 * clock refresh re-post the same instance to keep their loops going. Task 17 chains into task 16
 * by wrapping itself as the new target, and ids outside 9 to 28 fall through to the photo panel
 * branch.
 */
package app.task

import android.graphics.Color
import android.media.ImageReader
import android.media.session.PlaybackState
import android.view.View
import app.launcher.grid.BlurPage
import clock.ClockView
import com.zentelin.launcherios.ActivityScreenshot
import com.zentelin.launcherios.customView.LazyBlurImageView
import com.zentelin.launcherios.customView.PagerHeaderLayout
import com.zentelin.launcherios.customView.SwipeController
import com.zentelin.launcherios.dialog.RenameDialog
import com.zentelin.launcherios.service.ServiceListener
import com.zentelin.launcherios.service.ServiceControl
import com.zentelin.launcherios.service.ServiceImagePresenter
import com.zentelin.launcherios.utils.SystemUtils
import com.zentelin.launcherios.view.StatusView
import com.zentelin.launcherios.utils.fastBlur
import com.zentelin.launcherios.utils.getMinScreenSize
import com.zentelin.launcherios.utils.loadWeatherAnimLinks
import app.dragview.LauncherItemView
import app.gesture.SwipeTouchListener
import gradienttext.GradientTextView
import app.ui.grid.FavoritesGrid
import app.picker.view.ShortcutItemView
import editpanel.PhotoEditPanel
import screenrecord.VideoThumbnailView
import screenrecord.ProjectionStopCallback
import screenrecord.ScreenRecorder
import controlcenter.tiles.RecordTile
import java.util.Calendar

/**
 * The target is typed Any and only taskId fixes its real type, so callers must pair the two; task
 * 16 is the one case whose target is another TaskRunnable.
 */
class TaskRunnable
/**
 * @param target The object the selected task works on.
 */
(val target: Any,
 /** Selects which task [run] performs */
 val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            9 -> {
                val activity = target as ActivityScreenshot
                // Starts the system screen-capture consent flow, whose result returns to the
                // activity under request code 100.
                activity.startActivityForResult(activity.projectionManager.createScreenCaptureIntent(), 100)
            }
            10 -> {
                val destination = target as LazyBlurImageView
                val displaySize = destination.screenSize
                val view = destination.listener
                val handler = destination.handler
                // A missing view, or one not yet laid out with width 0, cannot be drawn, so the
                // handler gets message 2 instead of 1 and no blur is produced.
                if (view == null || view.width == 0) {
                    handler.sendEmptyMessage(2)
                    return
                }
                try {
                    // Draw the view scaled into blurCanvas
                    val save = destination.blurCanvas.save()
                    try {
                        // Scales screen coordinates down to the blur bitmap; a 270-pixel-wide
                        // bitmap for a 1080-pixel-wide screen gives 270 / 1080 = 0.25, so the
                        // whole view fits the smaller bitmap, and the 1.0f factor keeps the
                        // division from truncating to zero.
                        destination.blurCanvas.scale(1.0f * destination.blurBitmap.width / displaySize[0],
                                1.0f * destination.blurBitmap.height / displaySize[1])
                        // Background color
                        if (view.wallpaperNull)
                            destination.blurCanvas.drawColor(Color.parseColor("#73A6C8"))

                        // Draw View to blurCanvas
                        view.draw(destination.blurCanvas)
                        // Restoring undoes the scale so the tint below is drawn unscaled; each
                        // catch also restores, so a failed draw still leaves the canvas unscaled.
                        destination.blurCanvas.restoreToCount(save)
                    } catch (e: Exception) {
                        // An Exception while drawing is swallowed, and the tint and blur still run
                        // on whatever was drawn.
                        destination.blurCanvas.restoreToCount(save)
                    } catch (e: Throwable) {
                        // A Throwable that is not an Exception is tinted over and rethrown, and
                        // the outer catch does not turn it into message 2.
                        destination.blurCanvas.restoreToCount(save)
                        if (destination.isSmallScreen)
                            destination.blurCanvas.drawColor(Color.parseColor("#36000000"))
                        else
                            destination.blurCanvas.drawColor(Color.parseColor("#16000000"))
                        throw e
                    }

                    // The tint goes over the drawn content before blurring, with the darker of the
                    // two colors on small screens.
                    if (destination.isSmallScreen) {
                        destination.blurCanvas.drawColor(Color.parseColor("#36000000"))
                    } else {
                        destination.blurCanvas.drawColor(Color.parseColor("#16000000"))
                    }
                    // The blurred bitmap replaces blurBitmap before message 1 is sent; any
                    // Exception in this block sends message 2 instead.
                    destination.blurBitmap = fastBlur(destination.blurBitmap, 1f, 25)
                    handler.sendEmptyMessage(1)
                } catch (e: Exception) {
                    handler.sendEmptyMessage(2)

                }

            }
            11 -> {
                val controller = target as SwipeController
                val delete = controller.listener
                // A null listener makes this task a no-op.
                delete?.onDismiss()
            }
            12 -> {
                val header = target as PagerHeaderLayout
                // Only when the status view is not RING is the dot row swapped for the search
                // layout.
                if (header.statusView != StatusView.RING) {
                    header.dotLayout.visibility = View.GONE
                    header.searchLayout.visibility = View.VISIBLE
                }
            }
            13 -> {
                val callback = target as RenameDialog
                SystemUtils.showKeyboard(callback.context, callback.input)
            }
            14 -> {
                val projection = (target as ScreenRecorder).mediaProjection
                // Nothing is stopped when the recorder holds no projection.
                projection?.stop()
            }
            15 -> {
                // Release the VirtualDisplay, detach the ImageReader and unregister the projection callback
                val callback = target as ProjectionStopCallback
                val recorder = callback.recorder
                recorder.virtualDisplay?.release()
                (recorder.service as ImageReader?)?.setOnImageAvailableListener(null, null)
                // The projection is unwrapped with !!, so this task expects the recorder to still
                // hold one when it runs.
                recorder.mediaProjection!!.unregisterCallback(callback)
            }
            16 -> {
                // Task 17 passes itself as the target, so the thumbnail view is reached through
                // that runnable's own target.
                val listener = (target as TaskRunnable).target as VideoThumbnailView
                val call = listener.endListener as ServiceImagePresenter

                // Cancel if the status was recording
                if (call.screen.recording) {
                    // Remove view
                    call.screen.recording = false
                    call.screen.resultView.visibility = View.GONE
                    // An IllegalStateException from removing the result view is ignored so that
                    // stopSelf below still runs.
                    try {
                        call.screen.windowManager.removeView(call.screen.resultView)
                    } catch (ignored: IllegalStateException) {
                    }

                }
                // Stop the service
                call.screen.stopSelf()

            }
            17 -> {
                // The card fades out while sliding left by 28% of the shorter screen side; for
                // 1080 that is 1080 * 28 / 100 = 302 in integer math, so translationX ends at
                // -302, and task 16 runs when the 350 ms animation ends.
                val screen = target as VideoThumbnailView
                // Slide to the left side of the screen, then stop the service
                screen.card.animate().alpha(0f).translationX(-(getMinScreenSize(screen.context) * 28 / 100).toFloat()).setDuration(350).withEndAction(TaskRunnable(this, 16)).start()
            }
            18 -> {

                val controller = target as ServiceControl
                val mediaController = controller.mediaController
                // The loop runs only while a controller with a playback state exists and the
                // service is active.
                if (mediaController != null && mediaController.playbackState != null && controller.isActive) {
                    val playbackState = controller.mediaController?.playbackState
                    // The next run is posted before updatePlaybackState, and only while active and
                    // playing. The one-second loop therefore ends once playback stops.
                    if (playbackState != null && playbackState.state == PlaybackState.STATE_PLAYING) {
                        // Re-post in a second while playing
                        controller.handler?.postDelayed(this, 1000)

                        controller.updatePlaybackState(controller.mediaController?.playbackState)
                    }
                }
            }
            19 -> {
                val favoritesGrid = target as FavoritesGrid
                // Clears busy, then drops the last item from both the view hierarchy and items so
                // the two stay in step before layoutItems; items must hold at least one entry or
                // the index -1 throws.
                favoritesGrid.busy = false
                favoritesGrid.removeView(favoritesGrid.items[favoritesGrid.items.size - 1] as View)
                favoritesGrid.items.removeAt(favoritesGrid.items.size - 1)
                favoritesGrid.layoutItems(true)
                return
            }
            20 -> {
                val gradientTextView = target as GradientTextView
                gradientTextView.setText(gradientTextView.colorText)
                gradientTextView.animate().alpha(1f).translationY(0f).setDuration(300).withEndAction(null).start()
            }
            21 -> {
                val view = target as View
                view.visibility = View.GONE
            }
            22 -> {
                val lis = target as ArrayList<Any?>
                // The unchecked cast leaves the list contents unchecked here; loadWeatherAnimLinks
                // receives the list as it is.
                loadWeatherAnimLinks(lis)
            }
            23 -> {
                val listener = target as SwipeTouchListener
                // The dismissed flag makes this act once; the run re-posted 250 ms later finds it
                // set and does nothing unless it was cleared in between.
                if (!listener.dismissed) {
                    listener.dismissed = true
                    listener.handler.postDelayed(this, 250)

                    if (listener.scrolling) {
                        val scrollOffset = listener.scrollOffset
                        val halfViewWidth = listener.halfWidth

                        // A scroll past half of halfWidth in either direction turns the page; with
                        // halfWidth 200, an offset of 150 goes to the previous page, -150 to the
                        // next, and 80 cancels.
                        if (scrollOffset > halfViewWidth / 2) {
                            (listener.listener as com.google.android.material.internal.b).goPrevPage()
                        } else if (scrollOffset < -halfViewWidth / 2) {
                            (listener.listener as com.google.android.material.internal.b).goNextPage()
                        } else {
                            (listener.listener as com.google.android.material.internal.b).onCancel()
                        }
                    }
                }
            }
            24 -> {
                val view = target as ShortcutItemView
                // A pressed view does not report the shortcut as chosen.
                if (!view.pressed) {
                    view.callback?.onShortcutChosen(view)
                }
            }
            25 -> {
                val recordTile = target as RecordTile
                // Counts down one per second; from remaining 3 it shows 2, then 1, and when it
                // reaches 0 it stops the countdown and asks the main activity to start the screen
                // service with 2.
                recordTile.remaining = recordTile.remaining - 1
                val msg = recordTile.remaining
                // Show countdown on card
                recordTile.countdownView?.text = "" + msg


                if (recordTile.remaining > 0) {
                    // Post update in 1 second
                    recordTile.handler?.postDelayed(this, 1000)
                } else {
                    // Countdown finished
                    recordTile.stopCountdown()
                    (recordTile.resultListener!! as ServiceListener).mainActivity.startScreenService(2)

                }
            }
            26 -> {
                val page = target as BlurPage
                if (page.overlay.visibility == View.VISIBLE) {
                    page.overlay.visibility = View.GONE
                }
            }
            27 -> {
                val delete = target as LauncherItemView
                delete.deleteButton.visibility = View.GONE
            }
            28 -> {
                // Once a minute refresh
                val clockView = target as ClockView
                clockView.updateTime()
                val rightNow = Calendar.getInstance()
                // Milliseconds already past in the current minute; at 12:34:15.250 this is 15250,
                // so the next run is posted 44750 ms later, at the start of the next minute.
                val now = (rightNow.get(Calendar.SECOND) * 1000 + rightNow.get(Calendar.MILLISECOND))
                val update = 60000 - now
                clockView.handler.postDelayed(this, update.toLong())
            }
            else -> {
                val service = target as PhotoEditPanel
                // Any other id scrolls to the last image; an empty imagePaths gives position -1.
                service.call.smoothScrollToPosition(service.imagePaths.size - 1)
            }
        }
    }
}
