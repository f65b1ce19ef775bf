/*
 * Acts on control center gestures. Swipe up and click act on the tile stored in
 * controlCenterView.mediaPlayerControl, swipe down restores the controls, vertical scroll tilts
 * every control, and a long press on the connectivity block opens its larger panel. All shared
 * state lives in controlCenterView; this class keeps nothing beyond its two constructor fields.
 * Because onSwipeUp clears the selection before calling onClick, a swipe up always takes onClick's
 * no-selection branch, which cancels the main activity's touch listener.
 */
package app.controlcenter

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import android.widget.RelativeLayout
import app.control.ControlTag
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.view.SwipeCallback
import controlcenter.tiles.ItemControlTile
import kotlin.reflect.full.a

/**
 * Routes swipe gestures to controlCenterView. mediaPlayerControl holds the tile picked by a
 * gesture, and scroll and settle callbacks keep clearing it.
 */
class ControlCenterCallback(@JvmField val controlCenterView : ControlCenterView, @JvmField val context: Context?) :
    ControlTag,
    SwipeCallback {
    override fun onSwipeUp() {
        if (controlCenterView.mediaPlayerControl != null) {
            controlCenterView.mediaPlayerControl = null
        }
        onClick()
    }

    override fun onSwipeDown() {
        onCancel()
    }

    override fun onSwipeLeft() {

    }

    override fun onSwipeRight() {

    }

    /**
     * The angle is 180 plus the offset: diffY of -30 gives 150, 0 gives 180 and 40 gives 220. At
     * -180 or below no control is updated, so each keeps its last angle. allControls must be set,
     * or the !! throws.
     */
    override fun onVerticalScroll(diffY: Float) {
        if (diffY > -1 * 180) {
            val diff = 180 + diffY
            for (control in controlCenterView.allControls!!) {
                control.setAngle(diff)
            }
        }
        if (controlCenterView.pendingControl != null) {
            controlCenterView.pendingControl = null
        }
        controlCenterView.touchBlocked!!
        if (controlCenterView.mediaPlayerControl != null) {
            controlCenterView.mediaPlayerControl = null
        }
    }

    override fun onHorizontalScroll(diffX: Float) {
        if (controlCenterView.mediaPlayerControl != null) {
            controlCenterView.mediaPlayerControl = null
        }
        if (controlCenterView.pendingControl != null) {
            controlCenterView.pendingControl = null
        }
    }

    override fun onSwipeSettled() {
        if (controlCenterView.pendingControl != null) {
            controlCenterView.pendingControl = null
        }
        if (controlCenterView.mediaPlayerControl != null) {
            controlCenterView.mediaPlayerControl = null
        }
    }

    override fun onLongPress() {
        // A long press on the connectivity block opens the larger connectivity panel over the
        // others, as the sleep tile opens the clock.
        if (controlCenterView.mediaPlayerControl === controlCenterView.connectivityView) {
            // Clearing the selection first means a following click or swipe up takes onClick's
            // no-selection path.
            controlCenterView.mediaPlayerControl = null
            controlCenterView.hideControls()
            // Emptied first so that neither connectBigView nor earlier overlay content is added
            // twice, since adding a child that already has a parent throws.
            controlCenterView.overlayContainer.removeAllViews()
            // -1 is MATCH_PARENT for both width and height. overlayContainer must not already have
            // a parent at this point, or ViewGroup.addView throws.
            controlCenterView.addView(controlCenterView.overlayContainer, -1, -1)
            // Not one of allControls, so nothing else slides it into place.
            controlCenterView.connectBigView.translationY = 0f
            // -2 is WRAP_CONTENT, so the panel keeps its own size and is centred in the overlay.
            controlCenterView.overlayContainer.addView(controlCenterView.connectBigView, RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
            controlCenterView.showTf()
        }
    }
    override fun onCancel() {
        controlCenterView.showControls()
    }

    /**
     * Dispatches on the selected tile by identity. The silent, time and first tiles are matched by
     * reference before the general ItemControlTile case, so those tiles never reach the type
     * checks even if they are ItemControlTiles.
     */
    override fun onClick() {
        if (controlCenterView.mediaPlayerControl == null) {
            controlCenterView.cameraService!!.mainActivity.touchListener.onCancel()
            // Returns before the closing deselect, which would have nothing to act on here.
            return
        } else if (controlCenterView.mediaPlayerControl === controlCenterView.silentTile) {
            var isSilent = false
            // Throws if the callback was built with a null context. Only this silent-tile path
            // uses the context.
            val context = this.context!!
            if (a.requestWriteSettings(context)) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    // Toggles only between silent and normal; a vibrate ringer counts as not
                    // silent and becomes silent. The mode is read back afterwards, so the tile
                    // shows what the AudioManager actually reports.
                    if (controlCenterView.audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                        controlCenterView.audioManager!!.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    } else {
                        controlCenterView.audioManager!!.ringerMode = AudioManager.RINGER_MODE_SILENT
                    }
                    isSilent = controlCenterView.audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT
                    controlCenterView.silentTile?.setSilent(isSilent, true)
                } else {
                    // Without notification-policy access the ringer is left unchanged and the
                    // settings screen for that access opens instead. FLAG_ACTIVITY_NEW_TASK is
                    // needed when an activity is started from a non-Activity context.
                    val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    controlCenterView.cameraService!!.mainActivity.touchListener.onCancel()
                }
            } else {
                controlCenterView.cameraService!!.mainActivity.touchListener.onCancel()
            }
        } else if (controlCenterView.mediaPlayerControl === controlCenterView.timeView) {
            controlCenterView.hideControls()
            controlCenterView.showClock()
        } else if (controlCenterView.mediaPlayerControl === controlCenterView.firstTile) {
            controlCenterView.requestCameraPermission()
        } else if (controlCenterView.mediaPlayerControl is ItemControlTile) {
            val itemControl = (controlCenterView.mediaPlayerControl as ItemControlTile).itemControl!!
            // Type 6 is skipped while the record tile's status is non-zero.
            val needCancel =
                !(itemControl.type == 6 &&
                        controlCenterView.recordTile!!.recordState != 0
                        ) && (
                        itemControl.type == 2 ||
                            itemControl.type == 3 ||
                            itemControl.type == 4 ||
                            itemControl.type == 6 ||
                            itemControl.type == 7 ||
                            itemControl.type == 8 ||
                            itemControl.type == 9 ||
                            itemControl.pkg != null)
            // Examples: type 8 always cancels, and type 6 cancels only while recordState is 0.
            // Type 5 cancels only when pkg is non-null, and an empty string still counts as
            // non-null.
            if (needCancel) {
                // A non-empty package sends -1000 along with the package and class names.
                // Otherwise the action is the type times ten, so type 3 gives 30, and type 5 with
                // an empty pkg gives 50.
                if (!itemControl.pkg.isNullOrEmpty()) {
                    controlCenterView.cameraService!!.mainActivity.activityPackage =
                        itemControl.pkg
                    controlCenterView.cameraService!!.mainActivity.activityClass =
                        itemControl.className
                    controlCenterView.cameraService!!.mainActivity.pendingAction =
                        -1000
                } else {
                    controlCenterView.cameraService!!.mainActivity.pendingAction =
                        itemControl.type * 10
                }
                controlCenterView.cameraService!!.mainActivity.touchListener.onCancel()
            }
            // Logging does not depend on needCancel. Type 6, and any type not listed here, logs
            // nothing.
            when ((controlCenterView.mediaPlayerControl as ItemControlTile).itemControl?.type) {
                2 -> EventTracker.logEvent("lscControlCenter_Timer_CLICK")
                3 -> EventTracker.logEvent("lscControlCenter_Calculator_CLICK")
                4 -> EventTracker.logEvent("lscControlCenter_Camera_CLICK")
                7 -> EventTracker.logEvent("lscControlCenter_Battery_CLICK")
                9 -> EventTracker.logEvent("lscControlCenter_Setting_CLICK")
                8 -> EventTracker.logEvent("lscControlCenter_Record_CLICK")
                else -> {}
            }
        }

        // Reached on every non-null path, including when needCancel is false, so the next gesture
        // starts with no tile selected.
        controlCenterView.mediaPlayerControl?.deselect()
        controlCenterView.mediaPlayerControl = null
    }
}
